/*
 * Dagger factory that builds a SignUpPresenter for a given view type from two inputs: a provider
 * for the ApiService and a members injector that is run on each new instance.
 */
package com.belronex.features.signUp.accountnumber;

import com.belronex.networkIO.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SignUpPresenterFactory<V extends SignUpMvpView>
    implements Factory<SignUpPresenter<V>> {
  private final MembersInjector<SignUpPresenter<V>> membersInjector;

  private final Provider<ApiService> apiServiceProvider;

  public SignUpPresenterFactory(MembersInjector<SignUpPresenter<V>> membersInjector,
      Provider<ApiService> apiServiceProvider) {
    this.membersInjector = membersInjector;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public SignUpPresenter<V> get() {
    // Each get call constructs a new presenter with whatever apiServiceProvider.get() returns,
    // runs member injection on it and returns it.
    return MembersInjectors.injectMembers(
        membersInjector, new SignUpPresenter<V>(apiServiceProvider.get()));
  }

  public static <V extends SignUpMvpView> Factory<SignUpPresenter<V>> create(
      MembersInjector<SignUpPresenter<V>> membersInjector,
      Provider<ApiService> apiServiceProvider) {
    return new SignUpPresenterFactory<V>(membersInjector, apiServiceProvider);
  }
}
