/*
 * Dagger factory for ProfilePresenter: each get() builds a new presenter with an ApiService taken
 * from its provider, runs the members injector on it and returns that same instance.
 */
package com.belronex.features.profile.customer;

import com.belronex.networkIO.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds the profile presenter from the ApiService provider, then runs the members injector on
 * it.
 */
public final class ProfilePresenterProvider<V extends ProfileView>
    implements Factory<ProfilePresenter<V>> {
  private final MembersInjector<ProfilePresenter<V>> membersInjector;

  private final Provider<ApiService> apiServiceProvider;

  public ProfilePresenterProvider(MembersInjector<ProfilePresenter<V>> membersInjector,
      Provider<ApiService> apiServiceProvider) {
    this.membersInjector = membersInjector;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ProfilePresenter<V> get() {
    // Constructor injection comes first, so the members injector always works on a fully built
    // presenter. With no scope here, two get() calls give two different presenters.
    return MembersInjectors.injectMembers(
        membersInjector, new ProfilePresenter<V>(apiServiceProvider.get()));
  }

  public static <V extends ProfileView> Factory<ProfilePresenter<V>> create(
      MembersInjector<ProfilePresenter<V>> membersInjector,
      Provider<ApiService> apiServiceProvider) {
    return new ProfilePresenterProvider<V>(membersInjector, apiServiceProvider);
  }
}
