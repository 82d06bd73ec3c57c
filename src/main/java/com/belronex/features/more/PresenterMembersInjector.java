/*
 * Implements Dagger's MembersInjector for MoreBaseFragment. injectMembers rejects null and then
 * takes one presenter from the provider and assigns it to the public presenter field. Each call
 * draws from the provider again, so injecting the same fragment twice replaces the earlier
 * presenter.
 */
package com.belronex.features.more;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets a More screen's presenter field from the provider; each call takes a fresh presenter.
 */
public final class PresenterMembersInjector implements MembersInjector<MoreBaseFragment> {
  private final Provider<AccountPresenter<MoreView>> presenterProvider;

  public PresenterMembersInjector(Provider<AccountPresenter<MoreView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MoreBaseFragment> create(
      Provider<AccountPresenter<MoreView>> presenterProvider) {
    return new PresenterMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MoreBaseFragment instance) {
    // Dagger's own injectors fail in this way, so a null fragment fails at once here instead of at
    // the assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Overwrites any presenter set earlier. MoreBaseFragment detaches the old presenter in
    // onDestroyView before the next onViewCreated injects again.
    instance.presenter = presenterProvider.get();
  }
}
