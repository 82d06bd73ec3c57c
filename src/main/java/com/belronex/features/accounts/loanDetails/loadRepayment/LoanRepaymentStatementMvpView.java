package com.belronex.features.accounts.loanDetails.loadRepayment;

import com.belronex.base.MvpView;
import com.belronex.models.AccountModel;
import com.belronex.models.LoanRepaymentStatementModel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

/**
 * The loan repayment statement screen. saveFileInStorage may block on I/O, so the presenter calls
 * it off the main thread; the other methods are called on the main thread.
 */
public interface LoanRepaymentStatementMvpView extends MvpView {
    void showLoanAccountList(@NotNull ArrayList<AccountModel> items);

    void setStatementListVisibility(boolean isVisible);

    void showStatementList(@NotNull ArrayList<LoanRepaymentStatementModel> statementList);

    @NotNull File saveFileInStorage(@NotNull ResponseBody response) throws IOException;

    void showPdfFile(@NotNull File file);
}
