/*
 * Dagger members injector for ProfileScreen: it keeps the presenter provider it was built with,
 * and each injectMembers call takes one presenter from that provider and writes it straight into
 * the screen's presenter field.
 */
package com.belronex.features.profile.customer;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter of ProfileScreen (the DI code's name of a profile screen).
 */
public final class ProfileBaseFragmentInjector implements MembersInjector<ProfileScreen> {
  private final Provider<ProfilePresenter<ProfileView>> presenterProvider;

  public ProfileBaseFragmentInjector(Provider<ProfilePresenter<ProfileView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProfileScreen> create(
      Provider<ProfilePresenter<ProfileView>> presenterProvider) {
    return new ProfileBaseFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProfileScreen instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This calls get() once per injection, so screens share a presenter only if the provider is
    // scoped.
    instance.presenter = presenterProvider.get();
  }
}
