/*
 * Builds a LoginPresenter2 on demand. get() constructs one around the ApiService that the provider
 * yields, runs the members injector over it and returns it.
 */
package com.belronex.features.login;

import com.belronex.networkIO.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LoginPresenterFactory<V extends LoginView> implements Factory<LoginPresenter2<V>> {
  private final MembersInjector<LoginPresenter2<V>> membersInjector;

  private final Provider<ApiService> apiServiceProvider;

  public LoginPresenterFactory(MembersInjector<LoginPresenter2<V>> membersInjector,
      Provider<ApiService> apiServiceProvider) {
    this.membersInjector = membersInjector;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public LoginPresenter2<V> get() {
    // A new presenter on every call, so callers never share one through this factory. With a no-op
    // injector, as LoginBaseFragment passes, the constructor's ApiService is all it gets.
    return MembersInjectors.injectMembers(
        membersInjector, new LoginPresenter2<V>(apiServiceProvider.get()));
  }

  public static <V extends LoginView> Factory<LoginPresenter2<V>> create(
      MembersInjector<LoginPresenter2<V>> membersInjector,
      Provider<ApiService> apiServiceProvider) {
    return new LoginPresenterFactory<V>(membersInjector, apiServiceProvider);
  }
}
