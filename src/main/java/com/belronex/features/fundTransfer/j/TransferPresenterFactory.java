/*
 * Dagger factory that builds a TransferOwnBankAccountPresenter for any FundTransferView type. Each
 * get() pulls an ApiService from its provider, passes it to the presenter's constructor, then runs
 * the members injector on the new presenter before returning it.
 */
package com.belronex.features.fundTransfer.j;

import com.belronex.networkIO.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TransferPresenterFactory<V extends FundTransferView>
        implements Factory<TransferOwnBankAccountPresenter<V>> {
    private final MembersInjector<TransferOwnBankAccountPresenter<V>> membersInjector;
    private final Provider<ApiService> apiServiceProvider;

    public TransferPresenterFactory(
            MembersInjector<TransferOwnBankAccountPresenter<V>> membersInjector,
            Provider<ApiService> apiServiceProvider) {
        this.membersInjector = membersInjector;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public TransferOwnBankAccountPresenter<V> get() {
        // Constructor injection runs first and field injection second, so injected fields are set
        // before the presenter is handed out. Because new is called each time, every get() yields
        // a fresh presenter.
        return MembersInjectors.injectMembers(membersInjector, new TransferOwnBankAccountPresenter<>(apiServiceProvider.get()));
    }

    /**
     * Only wraps the two arguments; no provider is consulted until get() is called.
     */
    public static <V extends FundTransferView> Factory<TransferOwnBankAccountPresenter<V>> create(
            MembersInjector<TransferOwnBankAccountPresenter<V>> membersInjector,
            Provider<ApiService> apiServiceProvider) {
        return new TransferPresenterFactory<>(membersInjector, apiServiceProvider);
    }
}
