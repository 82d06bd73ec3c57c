package com.belronex.features.accounts.loanDetails;

import com.belronex.base.MvpView;
import com.belronex.models.AccountModel;

import org.jetbrains.annotations.NotNull;

/**
 * Details of one loan account.
 */
public interface LoanDetailsMvpView extends MvpView {
    void showLoanDetails(@NotNull AccountModel model);
}
