/*
 * Dagger members injector for SignUpFragment: it holds a provider of sign-up presenters and, on
 * each injectMembers call, takes one from it and writes it into the presenter field declared in
 * SignUpBaseFragment.
 */
package com.belronex.features.signUp;

import com.belronex.features.signUp.accountnumber.SignUpMvpView;
import com.belronex.features.signUp.accountnumber.SignUpPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter of SignUpFragment (the DI code's name of a sign-up screen).
 */
public final class SignUpFragmentInjector implements MembersInjector<SignUpFragment> {
  private final Provider<SignUpPresenter<SignUpMvpView>> presenterProvider;

  public SignUpFragmentInjector(Provider<SignUpPresenter<SignUpMvpView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SignUpFragment> create(
      Provider<SignUpPresenter<SignUpMvpView>> presenterProvider) {
    return new SignUpFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SignUpFragment instance) {
    // A null target fails with a NullPointerException before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
