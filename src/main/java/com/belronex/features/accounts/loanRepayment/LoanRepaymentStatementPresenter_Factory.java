package com.belronex.features.accounts.loanRepayment;

import com.belronex.features.accounts.loanDetails.loadRepayment.LoanRepaymentStatementMvpView;
import com.belronex.networkIO.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds the presenter from the ApiService provider, then runs the members injector on it.
 */
public final class LoanRepaymentStatementPresenter_Factory<V extends LoanRepaymentStatementMvpView>
    implements Factory<LoanRepaymentStatementPresenter<V>> {
  private final MembersInjector<LoanRepaymentStatementPresenter<V>> membersInjector;

  private final Provider<ApiService> apiServiceProvider;

  public LoanRepaymentStatementPresenter_Factory(
      MembersInjector<LoanRepaymentStatementPresenter<V>> membersInjector,
      Provider<ApiService> apiServiceProvider) {
    this.membersInjector = membersInjector;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public LoanRepaymentStatementPresenter<V> get() {
    return MembersInjectors.injectMembers(
        membersInjector, new LoanRepaymentStatementPresenter<V>(apiServiceProvider.get()));
  }

  public static <V extends LoanRepaymentStatementMvpView> Factory<LoanRepaymentStatementPresenter<V>> create(
      MembersInjector<LoanRepaymentStatementPresenter<V>> membersInjector,
      Provider<ApiService> apiServiceProvider) {
    return new LoanRepaymentStatementPresenter_Factory<V>(membersInjector, apiServiceProvider);
  }
}
