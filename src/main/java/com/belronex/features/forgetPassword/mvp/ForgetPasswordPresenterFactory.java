/*
 * Builds forgotten-password presenters for Dagger. get() constructs one with the ApiService taken
 * from its provider, runs the members injector on it and returns the result. create() only wraps
 * its two arguments in a new factory.
 */
package com.belronex.features.forgetPassword.mvp;

import com.belronex.networkIO.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ForgetPasswordPresenterFactory<V extends ForgetPasswordDataView>
    implements Factory<ForgetPasswordPresenter<V>> {
  private final MembersInjector<ForgetPasswordPresenter<V>> membersInjector;

  private final Provider<ApiService> apiServiceProvider;

  public ForgetPasswordPresenterFactory(MembersInjector<ForgetPasswordPresenter<V>> membersInjector,
      Provider<ApiService> apiServiceProvider) {
    this.membersInjector = membersInjector;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ForgetPasswordPresenter<V> get() {
    // Each call asks the provider for ApiService again and builds a new presenter.
    return MembersInjectors.injectMembers(
        membersInjector, new ForgetPasswordPresenter<V>(apiServiceProvider.get()));
  }

  public static <V extends ForgetPasswordDataView> Factory<ForgetPasswordPresenter<V>> create(
      MembersInjector<ForgetPasswordPresenter<V>> membersInjector,
      Provider<ApiService> apiServiceProvider) {
    return new ForgetPasswordPresenterFactory<V>(membersInjector, apiServiceProvider);
  }
}
