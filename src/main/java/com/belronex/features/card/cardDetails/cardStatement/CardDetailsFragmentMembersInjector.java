/*
 * Dagger members injector for CardStatementFragment: injectMembers assigns the fragment's
 * presenter field a CardDetailsPresenter for CardDetailsMvpView, obtained from presenterProvider
 * on every call. Whether fragments share a presenter therefore depends only on how that provider
 * is scoped.
 */
package com.belronex.features.card.cardDetails.cardStatement;

import com.belronex.features.card.cardDetails.CardDetailsMvpView;
import com.belronex.features.card.cardDetails.CardDetailsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardDetailsFragmentMembersInjector implements MembersInjector<CardStatementFragment> {

    private final Provider<CardDetailsPresenter<CardDetailsMvpView>> presenterProvider;

    public CardDetailsFragmentMembersInjector(Provider<CardDetailsPresenter<CardDetailsMvpView>> presenterProvider) {

        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<CardStatementFragment> create(
            Provider<CardDetailsPresenter<CardDetailsMvpView>> presenterProvider) {

        return new CardDetailsFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(CardStatementFragment instance) {

        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Reached only after the null check, so there is one provider call per non-null fragment
        // injected.
        instance.presenter = presenterProvider.get();
    }
}
