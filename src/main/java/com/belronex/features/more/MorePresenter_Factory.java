/*
 * The presenter's constructor takes one ApiService. Each get() draws a service from the provider,
 * builds the presenter and runs the members injector on it before returning it. The type parameter
 * lets the same factory serve any MoreView subtype.
 */
package com.belronex.features.more;

import com.belronex.networkIO.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds the More presenter from the ApiService provider, then runs the members injector on it.
 */
public final class MorePresenter_Factory<V extends MoreView> implements Factory<AccountPresenter<V>> {
  /**
   * Fills the presenter's injectable fields after the constructor has run.
   */
  private final MembersInjector<AccountPresenter<V>> membersInjector;

  /**
   * Queried on every get(), so each presenter gets whatever instance the provider returns at that
   * moment.
   */
  private final Provider<ApiService> apiServiceProvider;

  public MorePresenter_Factory(MembersInjector<AccountPresenter<V>> membersInjector,
      Provider<ApiService> apiServiceProvider) {
    this.membersInjector = membersInjector;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public AccountPresenter<V> get() {
    // Each call builds a new presenter, so every screen gets its own.
    return MembersInjectors.injectMembers(
        membersInjector, new AccountPresenter<V>(apiServiceProvider.get()));
  }

  /**
   * The static entry point, equivalent to the constructor, that lets a caller pass both providers
   * in one place.
   */
  public static <V extends MoreView> Factory<AccountPresenter<V>> create(
      MembersInjector<AccountPresenter<V>> membersInjector,
      Provider<ApiService> apiServiceProvider) {
    return new MorePresenter_Factory<V>(membersInjector, apiServiceProvider);
  }
}
