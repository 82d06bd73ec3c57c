package com.belronex.features.accounts.details;

import com.belronex.features.accounts.accountDetails.AccountDetailsMvpView;
import com.belronex.features.accounts.accountDetails.AccountDetailsPresenter;
import com.belronex.networkIO.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds the account details presenter (accountDetails package) from the ApiService provider,
 * then runs the members injector on it.
 */
public final class AccountDetailsPresenterFactory<V extends AccountDetailsMvpView>
    implements Factory<AccountDetailsPresenter<V>> {
  private final MembersInjector<AccountDetailsPresenter<V>> membersInjector;

  private final Provider<ApiService> apiServiceProvider;

  public AccountDetailsPresenterFactory(MembersInjector<AccountDetailsPresenter<V>> membersInjector,
      Provider<ApiService> apiServiceProvider) {
    this.membersInjector = membersInjector;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public AccountDetailsPresenter<V> get() {
    return MembersInjectors.injectMembers(
        membersInjector, new AccountDetailsPresenter<V>(apiServiceProvider.get()));
  }

  public static <V extends AccountDetailsMvpView> Factory<AccountDetailsPresenter<V>> create(
      MembersInjector<AccountDetailsPresenter<V>> membersInjector,
      Provider<ApiService> apiServiceProvider) {
    return new AccountDetailsPresenterFactory<V>(membersInjector, apiServiceProvider);
  }
}
