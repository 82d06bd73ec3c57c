package com.belronex.features.accounts.statement;

import com.belronex.networkIO.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds the presenter with a fresh ApiService from the provider, then applies any members
 * injection on top of the constructor injection.
 */
public final class AccountStatementPresenter_Factory<V extends AccountStatementMvpView>
    implements Factory<AccountStatementPresenter<V>> {
  private final MembersInjector<AccountStatementPresenter<V>> membersInjector;

  private final Provider<ApiService> apiServiceProvider;

  public AccountStatementPresenter_Factory(
      MembersInjector<AccountStatementPresenter<V>> membersInjector,
      Provider<ApiService> apiServiceProvider) {
    this.membersInjector = membersInjector;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public AccountStatementPresenter<V> get() {
    // Constructor injection happens first; membersInjector then fills any injectable fields on the
    // new instance before it is returned.
    return MembersInjectors.injectMembers(
        membersInjector, new AccountStatementPresenter<V>(apiServiceProvider.get()));
  }

  /**
   * The static create method lets the generic V be inferred at the call site.
   */
  public static <V extends AccountStatementMvpView> Factory<AccountStatementPresenter<V>> create(
      MembersInjector<AccountStatementPresenter<V>> membersInjector,
      Provider<ApiService> apiServiceProvider) {
    return new AccountStatementPresenter_Factory<V>(membersInjector, apiServiceProvider);
  }
}
