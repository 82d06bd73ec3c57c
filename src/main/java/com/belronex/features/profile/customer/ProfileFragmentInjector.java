/*
 * Dagger members injector for ProfileFragment, the base of the profile screens: it is built around
 * a presenter provider and assigns one presenter from it to the fragment's presenter field on each
 * injectMembers call.
 */
package com.belronex.features.profile.customer;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter of the profile screens (ProfileFragment, their base).
 */
public final class ProfileFragmentInjector implements MembersInjector<ProfileFragment> {
  private final Provider<ProfilePresenter<ProfileView>> presenterProvider;

  public ProfileFragmentInjector(Provider<ProfilePresenter<ProfileView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProfileFragment> create(
      Provider<ProfilePresenter<ProfileView>> presenterProvider) {
    return new ProfileFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    // A null target is rejected with a NullPointerException before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
