/*
 * Dagger members injector for SignUpAccountDetailsFragment: it is built around a provider of
 * sign-up presenters, takes one presenter per injectMembers call and assigns it to the presenter
 * field declared in SignUpBaseFragment.
 */
package com.belronex.features.signUp;

import com.belronex.features.signUp.accountnumber.SignUpMvpView;
import com.belronex.features.signUp.accountnumber.SignUpPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the account details step's presenter.
 */
public final class SignUpBaseFragmentInjector implements MembersInjector<SignUpAccountDetailsFragment> {
  private final Provider<SignUpPresenter<SignUpMvpView>> presenterProvider;

  public SignUpBaseFragmentInjector(Provider<SignUpPresenter<SignUpMvpView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SignUpAccountDetailsFragment> create(
      Provider<SignUpPresenter<SignUpMvpView>> presenterProvider) {
    return new SignUpBaseFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SignUpAccountDetailsFragment instance) {
    // A null target fails with a NullPointerException before any presenter is requested.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A new presenter on each call, unless the provider is scoped.
    instance.presenter = presenterProvider.get();
  }
}
