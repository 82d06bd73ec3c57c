package com.belronex.features.accounts.accountList;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets AccountsFragment's presenter field from the provider.
 */
public final class AccountsMembersInjector implements MembersInjector<AccountsFragment> {
  private final Provider<AccountsPresenter<AccountsMvpView>> presenterProvider;

  public AccountsMembersInjector(Provider<AccountsPresenter<AccountsMvpView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AccountsFragment> create(
      Provider<AccountsPresenter<AccountsMvpView>> presenterProvider) {
    return new AccountsMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AccountsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
