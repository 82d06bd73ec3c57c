package com.belronex.features.accounts.statement;

import com.belronex.base.MvpView;
import com.belronex.models.AccountModel;
import com.belronex.models.StatementModel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

/**
 * saveFile may block on I/O, so the presenter calls it off the main thread; the other methods are
 * called on the main thread.
 */
public interface AccountStatementMvpView extends MvpView {
    void showAccounts(@NotNull ArrayList<AccountModel> accountsList);

    void showStatements(@NotNull ArrayList<StatementModel> list);

    @NotNull File saveFile(@NotNull ResponseBody body) throws IOException;

    void showFile(@NotNull File file);

    void showProgress(boolean show);

    void setStatementListVisibility(boolean isVisible);
}
