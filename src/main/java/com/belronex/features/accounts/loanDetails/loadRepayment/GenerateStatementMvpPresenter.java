package com.belronex.features.accounts.loanDetails.loadRepayment;

import com.belronex.base.MvpPresenter;

import org.jetbrains.annotations.NotNull;

/**
 * The last-year card statement presenter: the statement list of an account.
 */
public interface GenerateStatementMvpPresenter<V extends GenerateStatementMvpView> extends MvpPresenter<V> {

    void requestForStatementList(@NotNull String accountNo);
}
