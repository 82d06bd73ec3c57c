package com.belronex.features.accounts.details;

import com.belronex.features.accounts.accountDetails.AccountDetailsFragment;
import com.belronex.features.accounts.accountDetails.AccountDetailsMvpView;
import com.belronex.features.accounts.accountDetails.AccountDetailsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets AccountDetailsFragment's presenter field from the provider.
 */
public final class AccountDetailsMembersInjector implements MembersInjector<AccountDetailsFragment> {
  private final Provider<AccountDetailsPresenter<AccountDetailsMvpView>> presenterProvider;

  public AccountDetailsMembersInjector(
      Provider<AccountDetailsPresenter<AccountDetailsMvpView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AccountDetailsFragment> create(
      Provider<AccountDetailsPresenter<AccountDetailsMvpView>> presenterProvider) {
    return new AccountDetailsMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AccountDetailsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
