package com.belronex.features.accounts.accountList;

import android.widget.ProgressBar;

import com.belronex.base.MvpPresenter;
import com.belronex.models.AccountModel;

import org.jetbrains.annotations.NotNull;

/**
 * Each list request shows and hides the progress bar of the section it fills.
 */
public interface AccountsMvpPresenter<V extends AccountsMvpView> extends MvpPresenter<V> {
    void requestForCASAList(@NotNull ProgressBar progressBar);

    void requestForTermList(@NotNull ProgressBar progressBar);

    void requestForLoanList(@NotNull ProgressBar progressBar);

    void requestForODCCList(@NotNull ProgressBar progressBar);

    void requestForCardList(@NotNull ProgressBar progressBar);

    void requestForMiniStatement(@NotNull AccountModel model, @NotNull TransactionListView holder);

    void requestForAccountSummeryList(@NotNull ProgressBar pro1, @NotNull ProgressBar pro2, @NotNull ProgressBar pro3, @NotNull ProgressBar pro4);
}
