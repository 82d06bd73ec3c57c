package com.belronex.features.accounts.accountList;

import com.belronex.base.MvpView;
import com.belronex.models.AccountTypeModel;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * The accounts overview. Each call hands over one section's rows as AccountsPresenter builds
 * them; showError2 names the section (by its category key) whose request failed.
 */
public interface AccountsMvpView extends MvpView {
    void showCasaAccounts(@NotNull ArrayList<AccountTypeModel> accounts);

    void showTermDepositAccounts(@NotNull ArrayList<AccountTypeModel> accounts);

    void showOdccAccounts(@NotNull ArrayList<AccountTypeModel> accounts);

    void showLoanAccounts(@NotNull ArrayList<AccountTypeModel> accounts);

    void showAccountTypes(@NotNull ArrayList<AccountTypeModel> accounts);

    void showCreditCardAccounts(@NotNull ArrayList<AccountTypeModel> accounts);

    void showError2(@NotNull String categoryType);
}
