/*
 * Fills the presenter field of a forgotten-password screen from a provider. get() is called again
 * on every injection, so whether screens share a presenter depends on that provider.
 */
package com.belronex.features.forgetPassword.mvp;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the forgotten-password screen's presenter.
 */
public final class ForgetPasswordMembersInjector implements MembersInjector<ForgetPasswordScreen> {
  private final Provider<ForgetPasswordPresenter<ForgetPasswordDataView>> presenterProvider;

  public ForgetPasswordMembersInjector(
      Provider<ForgetPasswordPresenter<ForgetPasswordDataView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ForgetPasswordScreen> create(
      Provider<ForgetPasswordPresenter<ForgetPasswordDataView>> presenterProvider) {
    return new ForgetPasswordMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ForgetPasswordScreen instance) {
    // A null screen fails at once with a clear message, rather than with an error further on.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
