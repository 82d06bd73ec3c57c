package com.belronex.features.accounts.accountList;

import com.belronex.networkIO.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds the presenter from the ApiService provider, then runs the members injector on it.
 */
public final class AccountsPresenterFactory<V extends AccountsMvpView>
    implements Factory<AccountsPresenter<V>> {
  private final MembersInjector<AccountsPresenter<V>> membersInjector;

  private final Provider<ApiService> apiServiceProvider;

  public AccountsPresenterFactory(MembersInjector<AccountsPresenter<V>> membersInjector,
      Provider<ApiService> apiServiceProvider) {
    this.membersInjector = membersInjector;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public AccountsPresenter<V> get() {
    return MembersInjectors.injectMembers(
        membersInjector, new AccountsPresenter<V>(apiServiceProvider.get()));
  }

  public static <V extends AccountsMvpView> Factory<AccountsPresenter<V>> create(
      MembersInjector<AccountsPresenter<V>> membersInjector,
      Provider<ApiService> apiServiceProvider) {
    return new AccountsPresenterFactory<V>(membersInjector, apiServiceProvider);
  }
}
