/*
 * A Dagger members injector that holds a Provider of the transfer presenter. Each injectMembers
 * call assigns the provider's result to the activity's transferPresenter field. The static create
 * is the factory used to obtain an instance.
 */
package com.belronex.features.fundTransfer.injection;

import com.belronex.features.fundTransfer.FundTransferActivity;
import com.belronex.features.fundTransfer.j.FundTransferView;
import com.belronex.features.fundTransfer.j.TransferOwnBankAccountPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the transfer presenter field of a FundTransferActivity; a null instance throws
 * NullPointerException.
 */
public final class FundTransferActivityInjector implements MembersInjector<FundTransferActivity> {
    private final Provider<TransferOwnBankAccountPresenter<FundTransferView>> presenterProvider;

    public FundTransferActivityInjector(
            Provider<TransferOwnBankAccountPresenter<FundTransferView>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<FundTransferActivity> create(
            Provider<TransferOwnBankAccountPresenter<FundTransferView>> presenterProvider) {
        return new FundTransferActivityInjector(presenterProvider);
    }

    @Override
    public void injectMembers(FundTransferActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Whether this is a new or a shared presenter depends on the provider. The field is
        // assigned directly, so it must stay accessible from this package.
        instance.transferPresenter = presenterProvider.get();
    }
}
