/*
 * Dagger factory for GenerateStatementPresenter: get() asks apiServiceProvider for an ApiService,
 * constructs the presenter with it, and runs membersInjector over the new instance before
 * returning it. Every get() builds a fresh presenter. create is a static wrapper over the
 * constructor that keeps the view type V chosen by the caller.
 */
package com.belronex.features.card.cardDetails.generateStatement;

import com.belronex.features.accounts.loanDetails.loadRepayment.GenerateStatementMvpView;
import com.belronex.networkIO.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GenerateStatementPresenterFactory<V extends GenerateStatementMvpView> implements Factory<GenerateStatementPresenter<V>> {

    private final MembersInjector<GenerateStatementPresenter<V>> membersInjector;
    private final Provider<ApiService> apiServiceProvider;

    public GenerateStatementPresenterFactory(MembersInjector<GenerateStatementPresenter<V>> membersInjector, Provider<ApiService> apiServiceProvider) {

        this.membersInjector = membersInjector;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public GenerateStatementPresenter<V> get() {

        // MembersInjectors.injectMembers returns the instance it injected, so the ApiService is
        // already set by the constructor before any field injection happens.
        return MembersInjectors.injectMembers(
                membersInjector,
                new GenerateStatementPresenter<V>(apiServiceProvider.get()));
    }

    public static <V extends GenerateStatementMvpView> Factory<GenerateStatementPresenter<V>> create(
            MembersInjector<GenerateStatementPresenter<V>> membersInjector,
            Provider<ApiService>
                    apiServiceProvider) {

        return new GenerateStatementPresenterFactory<>(membersInjector, apiServiceProvider);
    }
}
