/*
 * Dagger members injector for CreditCardFragment. It holds a provider of the cards presenter, and
 * for each fragment it is given, it writes presenterProvider.get() into the fragment's public
 * presenter field.
 */
package com.belronex.features.card.adapter;

import com.belronex.features.card.CardsMvpView;
import com.belronex.features.card.CardsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreditCardFragmentMembersInjector implements MembersInjector<CreditCardFragment> {

    private final Provider<CardsPresenter<CardsMvpView>> presenterProvider;

    public CreditCardFragmentMembersInjector(Provider<CardsPresenter<CardsMvpView>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<CreditCardFragment> create(
            Provider<CardsPresenter<CardsMvpView>> presenterProvider) {
        return new CreditCardFragmentMembersInjector(presenterProvider);
    }


    @Override
    public void injectMembers(CreditCardFragment instance) {
        // A null instance is refused with an explicit NullPointerException before any field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The field is assigned directly, which requires presenter to be public in the fragment.
        instance.presenter = presenterProvider.get();
    }
}
