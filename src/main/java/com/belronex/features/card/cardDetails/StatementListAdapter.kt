package com.belronex.features.card.cardDetails

import androidx.fragment.app.FragmentActivity
import com.belronex.features.card.cardDetails.cardStatement.CardStatementAdapter
import com.belronex.models.account.UnbilledStatementModel

/**
 * Rows of the unbilled statement, shown as the card statement's rows.
 */
class StatementListAdapter(activity: FragmentActivity, items: ArrayList<UnbilledStatementModel>) :
    CardStatementAdapter(activity, items)
