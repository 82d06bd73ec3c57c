package com.belronex.features.accounts.loanDetails;

import com.belronex.networkIO.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds the presenter from the ApiService provider, then runs the members injector on it.
 */
public final class LoanDetailsPresenter_Factory<V extends LoanDetailsMvpView>
    implements Factory<LoanDetailsPresenter<V>> {
  private final MembersInjector<LoanDetailsPresenter<V>> membersInjector;

  private final Provider<ApiService> apiServiceProvider;

  public LoanDetailsPresenter_Factory(MembersInjector<LoanDetailsPresenter<V>> membersInjector,
      Provider<ApiService> apiServiceProvider) {
    this.membersInjector = membersInjector;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public LoanDetailsPresenter<V> get() {
    return MembersInjectors.injectMembers(
        membersInjector, new LoanDetailsPresenter<V>(apiServiceProvider.get()));
  }

  public static <V extends LoanDetailsMvpView> Factory<LoanDetailsPresenter<V>> create(
      MembersInjector<LoanDetailsPresenter<V>> membersInjector,
      Provider<ApiService> apiServiceProvider) {
    return new LoanDetailsPresenter_Factory<V>(membersInjector, apiServiceProvider);
  }
}
