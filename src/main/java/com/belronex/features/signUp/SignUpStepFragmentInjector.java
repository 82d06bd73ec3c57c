/*
 * Dagger members injector for SignUpCardPinFragment: built with a sign-up presenter provider, it
 * fills the step's presenter field, declared in SignUpBaseFragment, with one presenter from that
 * provider per injectMembers call.
 */
package com.belronex.features.signUp;

import com.belronex.features.signUp.accountnumber.SignUpMvpView;
import com.belronex.features.signUp.accountnumber.SignUpPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the card PIN step's presenter.
 */
public final class SignUpStepFragmentInjector implements MembersInjector<SignUpCardPinFragment> {
  private final Provider<SignUpPresenter<SignUpMvpView>> presenterProvider;

  public SignUpStepFragmentInjector(Provider<SignUpPresenter<SignUpMvpView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SignUpCardPinFragment> create(
      Provider<SignUpPresenter<SignUpMvpView>> presenterProvider) {
    return new SignUpStepFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SignUpCardPinFragment instance) {
    // Passing null throws a NullPointerException and leaves the provider untouched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
