/*
 * Binds each statement entry to a row of three text views: date, description and an amount line
 * built from the amount, currency and drCrFlag. Rows come from the activity's inflater. Each
 * holder finds its views once, so binding only sets text. The class is open so other statement
 * lists can reuse these rows.
 */
package com.belronex.features.card.cardDetails.cardStatement

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.belronex.models.account.CardStatementModel
import com.belronex.utils.toCommaSeparatedString
import belronex.com.R

/**
 * Rows of the card statement of a period: date, description and amount with its currency.
 */
open class CardStatementAdapter(val activity: FragmentActivity, val items: List<CardStatementModel>) :
    RecyclerView.Adapter<CardStatementAdapter.StatementViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatementViewHolder =
        StatementViewHolder(LayoutInflater.from(activity).inflate(R.layout.list_item_card_statement, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: StatementViewHolder, position: Int) {
        val item = items[position]
        holder.date.text = item.transactionDate
        holder.description.text = item.description
        // The parts are joined with single spaces, and trim() removes the space left at the end
        // when drCrFlag is an empty string.
        holder.amount.text = "${item.amount.toCommaSeparatedString()} ${item.currency} ${item.drCrFlag}".trim()
    }

    class StatementViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val date: TextView = itemView.findViewById(R.id.tv_statement_date)
        val description: TextView = itemView.findViewById(R.id.tv_statement_description)
        val amount: TextView = itemView.findViewById(R.id.tv_statement_amount)
    }
}
