package com.belronex.features.accounts.statement;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects only the presenter field of AccountStatementFragment, despite the class name; each
 * injection takes a fresh value from the provider.
 */
public final class AccountStatementActivityMembersInjector
    implements MembersInjector<AccountStatementFragment> {
  private final Provider<AccountStatementPresenter<AccountStatementMvpView>> presenterProvider;

  public AccountStatementActivityMembersInjector(
      Provider<AccountStatementPresenter<AccountStatementMvpView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AccountStatementFragment> create(
      Provider<AccountStatementPresenter<AccountStatementMvpView>> presenterProvider) {
    return new AccountStatementActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AccountStatementFragment instance) {
    // Fails fast on a null target rather than letting the field assignment throw later.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
