/*
 * Each get() builds a new presenter from the ApiService its provider returns at that moment and
 * runs the members injector on it before returning it. Nothing is cached between calls. create is
 * the static entry point and takes the same two inputs as the constructor.
 */
package com.belronex.features.billsPay;

import com.belronex.networkIO.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds the bill-pay presenter from the ApiService provider, then runs the members injector on it.
 */
public final class BillPaymentBasePresenter_Factory<V extends BillsPayMvpView>
    implements Factory<BillPaymentBasePresenter<V>> {
  private final MembersInjector<BillPaymentBasePresenter<V>> membersInjector;

  private final Provider<ApiService> apiServiceProvider;

  public BillPaymentBasePresenter_Factory(MembersInjector<BillPaymentBasePresenter<V>> membersInjector,
      Provider<ApiService> apiServiceProvider) {
    this.membersInjector = membersInjector;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public BillPaymentBasePresenter<V> get() {
    // Members are injected only after construction, so field injection always sees a fully built
    // presenter.
    return MembersInjectors.injectMembers(
        membersInjector, new BillPaymentBasePresenter<V>(apiServiceProvider.get()));
  }

  public static <V extends BillsPayMvpView> Factory<BillPaymentBasePresenter<V>> create(
      MembersInjector<BillPaymentBasePresenter<V>> membersInjector,
      Provider<ApiService> apiServiceProvider) {
    return new BillPaymentBasePresenter_Factory<V>(membersInjector, apiServiceProvider);
  }
}
