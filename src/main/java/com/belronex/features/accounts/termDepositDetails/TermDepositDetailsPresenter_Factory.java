package com.belronex.features.accounts.termDepositDetails;

import com.belronex.networkIO.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds the presenter from the ApiService provider, then runs the members injector on it.
 */
public final class TermDepositDetailsPresenter_Factory<V extends TermDepositDetailsMvpView>
    implements Factory<TermDepositDetailsPresenter<V>> {
  private final MembersInjector<TermDepositDetailsPresenter<V>> membersInjector;

  private final Provider<ApiService> apiServiceProvider;

  public TermDepositDetailsPresenter_Factory(
      MembersInjector<TermDepositDetailsPresenter<V>> membersInjector,
      Provider<ApiService> apiServiceProvider) {
    this.membersInjector = membersInjector;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public TermDepositDetailsPresenter<V> get() {
    return MembersInjectors.injectMembers(
        membersInjector, new TermDepositDetailsPresenter<V>(apiServiceProvider.get()));
  }

  public static <V extends TermDepositDetailsMvpView> Factory<TermDepositDetailsPresenter<V>> create(
      MembersInjector<TermDepositDetailsPresenter<V>> membersInjector,
      Provider<ApiService> apiServiceProvider) {
    return new TermDepositDetailsPresenter_Factory<V>(membersInjector, apiServiceProvider);
  }
}
