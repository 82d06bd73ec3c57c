package com.belronex.features.accounts.loanRepayment;

import com.belronex.features.accounts.loanDetails.loadRepayment.LoanRepaymentStatementMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets LoanRepaymentStatementFragment's presenter field from the provider (despite the name, it
 * injects the fragment).
 */
public final class LoanRepaymentStatementPresenter_MembersInjector
    implements MembersInjector<LoanRepaymentStatementFragment> {
  private final Provider<LoanRepaymentStatementPresenter<LoanRepaymentStatementMvpView>> presenterProvider;

  public LoanRepaymentStatementPresenter_MembersInjector(
      Provider<LoanRepaymentStatementPresenter<LoanRepaymentStatementMvpView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoanRepaymentStatementFragment> create(
      Provider<LoanRepaymentStatementPresenter<LoanRepaymentStatementMvpView>> presenterProvider) {
    return new LoanRepaymentStatementPresenter_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoanRepaymentStatementFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
