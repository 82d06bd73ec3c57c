package com.belronex.features.card;

import android.view.View;

import com.belronex.models.AccountTypeModel;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

/**
 * The credit card list screen. It is a CardView2, so CardsPresenter's card list and messages
 * reach it through that contract: the account types are its card list.
 */
public interface CardsMvpView extends CardView2 {

    void hideEmptyList(@NotNull String type);

    void showCardList(@NotNull ArrayList<AccountTypeModel> accounts);

    /** The screen's view lookup (cached per id until clearViewCache). */
    View findCachedView(int id);

    void clearViewCache();

    @Override
    default void showAccountTypes(@NotNull ArrayList<AccountTypeModel> accountTypes) {
        showCardList(accountTypes);
    }

    @Override
    default void showMessage2(@NotNull String msg) {
        showMessage(msg);
    }
}
