/*
 * Dagger members injector that fills the presenter field of an OtherBankAccountFragment. It reuses
 * the TransferOwnBankAccountPresenter type that the own-bank-account fragment also receives.
 */
package com.belronex.features.fundTransfer.otherBankAccount;

import com.belronex.features.fundTransfer.j.FundTransferView;
import com.belronex.features.fundTransfer.j.TransferOwnBankAccountPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FundTransferActivityMembersInjector
        implements MembersInjector<OtherBankAccountFragment> {
    /**
     * Typed to FundTransferView, so the injected presenter works against that shared interface
     * rather than a fragment-specific view.
     */
    private final Provider<TransferOwnBankAccountPresenter<FundTransferView>> presenterProvider;

    public FundTransferActivityMembersInjector(
            Provider<TransferOwnBankAccountPresenter<FundTransferView>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<OtherBankAccountFragment> create(
            Provider<TransferOwnBankAccountPresenter<FundTransferView>> presenterProvider) {
        return new FundTransferActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(OtherBankAccountFragment instance) {
        // Fails fast with a descriptive message instead of a bare dereference when the fragment is
        // null.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Overwrites any presenter already in the field. The assignment compiles only while that
        // field stays visible to this package.
        instance.presenter = presenterProvider.get();
    }
}
