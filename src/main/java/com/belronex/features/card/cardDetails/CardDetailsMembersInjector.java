package com.belronex.features.card.cardDetails;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter of a card details screen through their base, CardDetailsBaseFragment; the
 * base injects itself this way.
 */
public final class CardDetailsMembersInjector implements MembersInjector<CardDetailsBaseFragment> {

    private final Provider<CardDetailsPresenter<CardDetailsMvpView>> presenterProvider;

    public CardDetailsMembersInjector(Provider<CardDetailsPresenter<CardDetailsMvpView>> presenterProvider) {

        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<CardDetailsBaseFragment> create(
            Provider<CardDetailsPresenter<CardDetailsMvpView>> presenterProvider) {

        return new CardDetailsMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(CardDetailsBaseFragment instance) {

        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
