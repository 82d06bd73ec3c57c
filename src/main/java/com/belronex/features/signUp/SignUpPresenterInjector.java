/*
 * Dagger members injector for InputUserNameFragment: it keeps a sign-up presenter provider and,
 * whenever injectMembers runs, sets the step's inherited presenter field to a presenter from that
 * provider.
 */
package com.belronex.features.signUp;

import com.belronex.features.signUp.accountnumber.SignUpMvpView;
import com.belronex.features.signUp.accountnumber.SignUpPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the user name step's presenter.
 */
public final class SignUpPresenterInjector implements MembersInjector<InputUserNameFragment> {
  private final Provider<SignUpPresenter<SignUpMvpView>> presenterProvider;

  public SignUpPresenterInjector(Provider<SignUpPresenter<SignUpMvpView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InputUserNameFragment> create(
      Provider<SignUpPresenter<SignUpMvpView>> presenterProvider) {
    return new SignUpPresenterInjector(presenterProvider);
  }

  @Override
  public void injectMembers(InputUserNameFragment instance) {
    // A null target throws a NullPointerException before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
