package com.belronex.features.accounts.accountDetails;

import app.callback.AccountActionListener;

import com.belronex.base.MvpView;
import com.belronex.models.AccountBaseModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Details of one current, savings or OD/CC account.
 */
public interface AccountDetailsMvpView extends MvpView {
    void showAccountDetails(@NotNull AccountBaseModel model);

    @Nullable
    AccountActionListener getActivityListener();
}
