/*
 * Dagger members injector for UnbilledStatementFragment: injectMembers fills the fragment's
 * presenter field with a CardDetailsPresenter typed to CardDetailsMvpView, taken from
 * presenterProvider at injection time, and create only wraps the constructor.
 */
package com.belronex.features.card.cardDetails;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnbilledStatementFragmentMembersInjector implements MembersInjector<UnbilledStatementFragment> {

    private final Provider<CardDetailsPresenter<CardDetailsMvpView>> presenterProvider;

    public UnbilledStatementFragmentMembersInjector(Provider<CardDetailsPresenter<CardDetailsMvpView>> presenterProvider) {

        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<UnbilledStatementFragment> create(
            Provider<CardDetailsPresenter<CardDetailsMvpView>> presenterProvider) {

        return new UnbilledStatementFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(UnbilledStatementFragment instance) {

        // A null fragment is rejected before the provider is asked, so no presenter is built for
        // nothing.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
