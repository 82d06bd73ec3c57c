/*
 * Dagger members injector that sets the presenter field of a TransferOwnBankAccountFragment from a
 * provider.
 */
package com.belronex.features.fundTransfer.j;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransferPresenterMembersInjector
        implements MembersInjector<TransferOwnBankAccountFragment> {
    private final Provider<TransferOwnBankAccountPresenter<FundTransferView>> presenterProvider;

    public TransferPresenterMembersInjector(
            Provider<TransferOwnBankAccountPresenter<FundTransferView>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<TransferOwnBankAccountFragment> create(
            Provider<TransferOwnBankAccountPresenter<FundTransferView>> presenterProvider) {
        return new TransferPresenterMembersInjector(presenterProvider);
    }


    @Override
    public void injectMembers(TransferOwnBankAccountFragment instance) {
        // Rejects null explicitly, so the failure states its cause instead of surfacing as a bare
        // dereference on the next line.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Asks the provider on every injection, so whether fragments share a presenter depends on
        // how that provider is scoped.
        instance.presenter = presenterProvider.get();
    }
}
