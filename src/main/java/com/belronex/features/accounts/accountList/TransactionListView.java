package com.belronex.features.accounts.accountList;

import com.belronex.models.TransactionModel;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * A list row that shows the mini statement of its account; the presenter reports the
 * transactions to the row itself, not to the screen.
 */
public interface TransactionListView {
    void showLoading();

    void hideLoading();

    void showTransactions(@NotNull ArrayList<TransactionModel> miniItems);
}
