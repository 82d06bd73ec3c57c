/*
 * Presenter contract for card screens bound to a CardView2: it shows a progress bar and shows an
 * account's details in a TransactionListView.
 */
package com.belronex.features.card;

import android.widget.ProgressBar;

import com.belronex.base.MvpPresenter;
import com.belronex.features.accounts.accountList.TransactionListView;
import com.belronex.models.AccountModel;

import org.jetbrains.annotations.NotNull;

public interface CardPresenter<V extends CardView2> extends MvpPresenter<V> {
    void showProgressBar(@NotNull ProgressBar summaryListProgressBar);

    void showAccountDetails(@NotNull AccountModel accountModel,  @NotNull  TransactionListView view);
}
