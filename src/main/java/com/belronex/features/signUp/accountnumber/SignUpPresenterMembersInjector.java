/*
 * Dagger members injector that fills the presenter field of an InputAccountOrCardNumberFragment
 * from a provider of SignUpPresenter typed to the base SignUpMvpView.
 */
package com.belronex.features.signUp.accountnumber;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpPresenterMembersInjector
    implements MembersInjector<InputAccountOrCardNumberFragment> {
  private final Provider<SignUpPresenter<SignUpMvpView>> presenterProvider;

  public SignUpPresenterMembersInjector(
      Provider<SignUpPresenter<SignUpMvpView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InputAccountOrCardNumberFragment> create(
      Provider<SignUpPresenter<SignUpMvpView>> presenterProvider) {
    return new SignUpPresenterMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(InputAccountOrCardNumberFragment instance) {
    // A null fragment fails fast with a NullPointerException before the provider is asked for
    // anything; otherwise the field is replaced with the provider's result on every call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
