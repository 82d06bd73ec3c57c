package com.belronex.features.accounts.termDepositDetails;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets TermDepositDetailsFragment's presenter field from the provider.
 */
public final class TermDepositDetailsMembersInjector
    implements MembersInjector<TermDepositDetailsFragment> {
  private final Provider<TermDepositDetailsPresenter<TermDepositDetailsMvpView>> presenterProvider;

  public TermDepositDetailsMembersInjector(
      Provider<TermDepositDetailsPresenter<TermDepositDetailsMvpView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TermDepositDetailsFragment> create(
      Provider<TermDepositDetailsPresenter<TermDepositDetailsMvpView>> presenterProvider) {
    return new TermDepositDetailsMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TermDepositDetailsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
