/*
 * Sets LoginActivity's presenter field from a provider; this is the field injection a Dagger
 * component runs on the activity.
 */
package com.belronex.features.login;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivityMembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginPresenter2<LoginView>> presenterProvider;

  public LoginActivityMembersInjector(Provider<LoginPresenter2<LoginView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<LoginPresenter2<LoginView>> presenterProvider) {
    return new LoginActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection takes a new get() from the provider, and the field is overwritten with
    // whatever that returns.
    instance.presenter = presenterProvider.get();
  }
}
