package com.belronex.features.accounts.statement;

import com.belronex.base.MvpPresenter;

import java.util.Date;

import org.jetbrains.annotations.NotNull;

/**
 * Every request method takes accountType so the presenter can choose which backend endpoint serves
 * that kind of account.
 */
public interface AccountStatementMvpPresenter<V extends AccountStatementMvpView> extends MvpPresenter<V> {
    void requestTodaysStatement(int accountType, @NotNull String accountNumber);

    void requestAccountList(int accountType);

    void requestStatementList(
        int accountType,
        @NotNull String accountNumber,
        @NotNull Date dateFrom,
        @NotNull Date dateTo,
            int transactionType);

    /**
     * Dates arrive here as preformatted strings, unlike requestStatementList, which takes Date
     * objects.
     */
    void downloadStatementFile(
        int accountType,
        @NotNull String accountNumber,
        @NotNull String startDate,
        @NotNull String endDate,
        @NotNull String exportType,
            boolean isTodaysReport);

}
