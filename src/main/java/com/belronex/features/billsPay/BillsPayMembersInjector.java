/*
 * Gives a bill-pay fragment its presenter: injectMembers assigns the fragment's presenter field
 * from the provider. Whether two fragments end up sharing one presenter depends only on what the
 * provider returns.
 */
package com.belronex.features.billsPay;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field of any bill-pay screen (a BillPayBaseFragment) from the provider,
 * taking a new presenter on each injection.
 */
public final class BillsPayMembersInjector implements MembersInjector<BillPayBaseFragment> {
  private final Provider<BillPaymentBasePresenter<BillsPayMvpView>> presenterProvider;

  public BillsPayMembersInjector(Provider<BillPaymentBasePresenter<BillsPayMvpView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BillPayBaseFragment> create(
      Provider<BillPaymentBasePresenter<BillsPayMvpView>> presenterProvider) {
    return new BillsPayMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BillPayBaseFragment instance) {
    // A null fragment fails at once with a NullPointerException instead of reaching the field
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Overwrites any presenter the fragment already held.
    instance.presenter = presenterProvider.get();
  }
}
