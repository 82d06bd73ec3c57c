package com.belronex.features.card.cardDetails;

import com.belronex.models.AccountModel;
import com.belronex.models.account.CardDetails;
import com.belronex.models.account.CardStatementModel;
import com.belronex.models.account.UnbilledStatementModel;

import java.util.ArrayList;

/**
 * What CardDetailsPresenter calls back on the card details, unbilled statement and card statement
 * screens; their base answers each with nothing, so a screen overrides the replies it shows.
 */
public interface CardDetailsMvpView extends StatementFileView {

    void showCardDetails(CardDetails model);

    void showUnbilledStatementList(ArrayList<UnbilledStatementModel> list);

    void showCardList(ArrayList<AccountModel> cardlists);

    void showStatementList(ArrayList<CardStatementModel> statementList);
}
