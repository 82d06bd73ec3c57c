package com.belronex.features.accounts.loanDetails;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets LoanDetailsFragment's presenter field from the provider (despite the name, it injects the
 * fragment, not the presenter).
 */
public final class LoanDetailsPresenter_MembersInjector implements MembersInjector<LoanDetailsFragment> {
  private final Provider<LoanDetailsPresenter<LoanDetailsMvpView>> presenterProvider;

  public LoanDetailsPresenter_MembersInjector(
      Provider<LoanDetailsPresenter<LoanDetailsMvpView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoanDetailsFragment> create(
      Provider<LoanDetailsPresenter<LoanDetailsMvpView>> presenterProvider) {
    return new LoanDetailsPresenter_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoanDetailsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
