/*
 * Dagger members injector that fills a BillPayHistoryFragment's presenter field from the provider
 * it was built with. Each injectMembers call takes the presenter from presenterProvider.get();
 * whether that is a new instance depends on the provider. A null fragment throws
 * NullPointerException before the provider is touched.
 */
package com.belronex.features.billsPay.history;

import com.belronex.features.billsPay.BillPaymentBasePresenter;
import com.belronex.features.billsPay.BillsPayMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BillPayFragmentMembersInjector implements MembersInjector<BillPayHistoryFragment> {
    private final Provider<BillPaymentBasePresenter<BillsPayMvpView>> presenterProvider;

    public BillPayFragmentMembersInjector(Provider<BillPaymentBasePresenter<BillsPayMvpView>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<BillPayHistoryFragment> create(Provider<BillPaymentBasePresenter<BillsPayMvpView>> presenterProvider) {
        return new BillPayFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(BillPayHistoryFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = this.presenterProvider.get();
        }
    }
}
