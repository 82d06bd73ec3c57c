/*
 * Dagger members injector for SignUpOtpFragment: the presenter provider given at construction
 * supplies one sign-up presenter per injectMembers call, which goes straight into the presenter
 * field inherited from SignUpBaseFragment.
 */
package com.belronex.features.signUp;

import com.belronex.features.signUp.accountnumber.SignUpMvpView;
import com.belronex.features.signUp.accountnumber.SignUpPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter of SignUpOtpFragment (the DI code's name of a sign-up screen).
 */
public final class SignUpOtpFragmentInjector implements MembersInjector<SignUpOtpFragment> {
  private final Provider<SignUpPresenter<SignUpMvpView>> presenterProvider;

  public SignUpOtpFragmentInjector(Provider<SignUpPresenter<SignUpMvpView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SignUpOtpFragment> create(
      Provider<SignUpPresenter<SignUpMvpView>> presenterProvider) {
    return new SignUpOtpFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SignUpOtpFragment instance) {
    // A null target is refused with a NullPointerException, so no presenter is requested for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
