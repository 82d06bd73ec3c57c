/*
 * Dagger factory for CardsPresenter. Each get() builds a new CardsPresenter with the ApiService
 * from apiServiceProvider, runs membersInjector on it, and returns the result. create is a static
 * shortcut for the constructor.
 */
package com.belronex.features.card;

import com.belronex.networkIO.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CardPresenterFactory<V extends CardView2> implements Factory<CardsPresenter<V>> {
     private final MembersInjector<CardsPresenter<V>> membersInjector;
     private final Provider<ApiService> apiServiceProvider;

     @Override
     public CardsPresenter<V> get() {
          // Construction comes first so constructor-supplied ApiService is present before member
          // injection runs.
          return MembersInjectors.injectMembers(this.membersInjector, new CardsPresenter<>(this.apiServiceProvider.get()));
     }

     public static <V extends CardView2> Factory<CardsPresenter<V>> create(MembersInjector<CardsPresenter<V>> membersInjector, Provider<ApiService> apiServiceProvider) {
          return new CardPresenterFactory<>(membersInjector, apiServiceProvider);
     }

     public CardPresenterFactory(MembersInjector<CardsPresenter<V>> membersInjector, Provider<ApiService> apiServiceProvider) {
          this.membersInjector = membersInjector;
          this.apiServiceProvider = apiServiceProvider;
     }
}
