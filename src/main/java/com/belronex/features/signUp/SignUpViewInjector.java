/*
 * Dagger members injector for SignUpBasePresenter, a fragment despite its name: it stores a
 * sign-up presenter provider and assigns one presenter from it to the inherited presenter field on
 * each injectMembers call.
 */
package com.belronex.features.signUp;

import com.belronex.features.signUp.accountnumber.SignUpMvpView;
import com.belronex.features.signUp.accountnumber.SignUpPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter of SignUpBasePresenter (the DI code's name of a sign-up screen).
 */
public final class SignUpViewInjector implements MembersInjector<SignUpBasePresenter> {
  private final Provider<SignUpPresenter<SignUpMvpView>> presenterProvider;

  public SignUpViewInjector(Provider<SignUpPresenter<SignUpMvpView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SignUpBasePresenter> create(
      Provider<SignUpPresenter<SignUpMvpView>> presenterProvider) {
    return new SignUpViewInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SignUpBasePresenter instance) {
    // A null target ends in a NullPointerException before any presenter is requested.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
