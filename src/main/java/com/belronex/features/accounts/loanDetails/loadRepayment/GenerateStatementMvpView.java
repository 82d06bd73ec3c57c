package com.belronex.features.accounts.loanDetails.loadRepayment;

import android.view.View;

import com.belronex.features.card.cardDetails.StatementFileView;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

/**
 * The last-year card statement screen (card/cardDetails/generateStatement) as its presenter sees
 * it: the statement's months, and its file.
 */
public interface GenerateStatementMvpView extends StatementFileView {

    void setLoadingState(boolean isVisible);

    void showAccountNumbers(@NotNull ArrayList<String> statementList);

    /** The screen's view lookup (cached per id until clearViewCache). */
    View findCachedView(int id);

    void clearViewCache();
}
