package com.belronex.features.card.cardDetails;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field (declared by its base) on a CardDetailsFragment.
 */
public final class CardDetailsFragmentMembersInjector implements MembersInjector<CardDetailsFragment> {

    private final Provider<CardDetailsPresenter<CardDetailsMvpView>> presenterProvider;

    public CardDetailsFragmentMembersInjector(Provider<CardDetailsPresenter<CardDetailsMvpView>> presenterProvider) {

        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<CardDetailsFragment> create(
            Provider<CardDetailsPresenter<CardDetailsMvpView>> presenterProvider) {

        return new CardDetailsFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(CardDetailsFragment instance) {

        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
