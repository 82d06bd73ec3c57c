/*
 * Builds CardDetailsPresenter instances for Dagger: each get() call constructs a new presenter
 * with the ApiService taken from apiServiceProvider at that moment, then passes it through
 * membersInjector so that field injection runs on the finished object. The static create method
 * only wraps the constructor and keeps the caller's view type V.
 */
package com.belronex.features.card.cardDetails;

import com.belronex.networkIO.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CardDetailsPresenterFactory<V extends CardDetailsMvpView> implements Factory<CardDetailsPresenter<V>> {

    private final MembersInjector<CardDetailsPresenter<V>> membersInjector;
    private final Provider<ApiService> apiServiceProvider;

    public CardDetailsPresenterFactory(MembersInjector<CardDetailsPresenter<V>> membersInjector, Provider<ApiService> apiServiceProvider) {

        this.membersInjector = membersInjector;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public CardDetailsPresenter<V> get() {

        // The constructor argument is supplied first and member injection second; nothing is
        // cached, so two calls give two separate presenters.
        return MembersInjectors.injectMembers(
                membersInjector,
                new CardDetailsPresenter<V>(apiServiceProvider.get()));
    }

    public static <V extends CardDetailsMvpView> Factory<CardDetailsPresenter<V>> create(
            MembersInjector<CardDetailsPresenter<V>> membersInjector,
            Provider<ApiService>
                    apiServiceProvider) {

        return new CardDetailsPresenterFactory<>(membersInjector, apiServiceProvider);
    }
}
