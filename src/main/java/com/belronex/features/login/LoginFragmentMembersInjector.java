/*
 * Sets LoginFragment2's presenter field from a provider; LoginBaseFragment.onCreate triggers it
 * through fragmentComponent.inject, and LoginFragment2 is the only sign-in screen injected this
 * way.
 */
package com.belronex.features.login;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragmentMembersInjector implements MembersInjector<LoginFragment2> {
  private final Provider<LoginPresenter2<LoginView>> presenterProvider;

  public LoginFragmentMembersInjector(Provider<LoginPresenter2<LoginView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoginFragment2> create(Provider<LoginPresenter2<LoginView>> presenterProvider) {
    return new LoginFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoginFragment2 instance) {
    // A null target fails at once instead of on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Must run before attachView in LoginBaseFragment.onCreate, which reads this lateinit field.
    instance.presenter = presenterProvider.get();
  }
}
