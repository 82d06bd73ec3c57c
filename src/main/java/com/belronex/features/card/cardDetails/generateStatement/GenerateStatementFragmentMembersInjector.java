/*
 * Dagger members injector for GenerateStatementFragment: injectMembers puts a
 * GenerateStatementPresenter typed to GenerateStatementMvpView into the fragment's public
 * presenter field, which the fragment checks for null before it attaches itself to it, and create
 * only wraps the constructor.
 */
package com.belronex.features.card.cardDetails.generateStatement;

import com.belronex.features.accounts.loanDetails.loadRepayment.GenerateStatementMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GenerateStatementFragmentMembersInjector implements MembersInjector<GenerateStatementFragment> {

    private final Provider<GenerateStatementPresenter<GenerateStatementMvpView>> presenterProvider;

    public GenerateStatementFragmentMembersInjector(Provider<GenerateStatementPresenter<GenerateStatementMvpView>> presenterProvider) {

        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<GenerateStatementFragment> create(
            Provider<GenerateStatementPresenter<GenerateStatementMvpView>> presenterProvider) {

        return new GenerateStatementFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(GenerateStatementFragment instance) {

        // A null fragment is refused with NullPointerException; otherwise the provider is called
        // once per injection, so a fragment injected again receives whatever instance the provider
        // now yields.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
