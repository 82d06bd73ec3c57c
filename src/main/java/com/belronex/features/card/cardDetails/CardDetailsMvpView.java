package com.belronex.features.card.cardDetails;

import com.belronex.base.MvpView;
import com.belronex.models.AccountModel;
import com.belronex.models.account.CardDetails;
import com.belronex.models.account.CardStatementModel;
import com.belronex.models.account.UnbilledStatementModel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

/**
 * What CardDetailsPresenter calls back on the card details, unbilled statement and card statement
 * screens; their base answers each with nothing, so a screen overrides the replies it shows.
 */
public interface CardDetailsMvpView extends MvpView {

    void showCardDetails(CardDetails model);

    void showUnbilledStatementList(ArrayList<UnbilledStatementModel> list);

    void showCardList(ArrayList<AccountModel> cardlists);

    void showStatementList(ArrayList<CardStatementModel> statementList);

    /** Writes a downloaded statement to storage and returns the file. */
    File saveFileInStorage(ResponseBody response) throws IOException;

    void showPdfFile(File file);
}
