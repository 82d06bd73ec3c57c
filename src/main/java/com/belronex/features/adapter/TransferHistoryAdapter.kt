/*
 * Binds each TransferHistoryModel to a list_item_transfer_history row; the rows are display-only
 * and set no click handling. The amount passes through toCommaSeparatedString, while the status
 * text is shown exactly as it arrives. The adapter only reads the list it was given.
 */
package com.belronex.features.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belronex.models.TransferHistoryModel
import com.belronex.utils.toCommaSeparatedString
import belronex.com.R

/**
 * The customer's past transfers.
 */
class TransferHistoryAdapter(
    private val context: Context,
    private val items: List<TransferHistoryModel>
) : RecyclerView.Adapter<TransferHistoryAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_transfer_history, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = items[position]
        holder.reference.text = model.referenceNumber
        // Joins the source and destination accounts into one line with an arrow. For example,
        // fromAccount 1001 and toAccount 2002 show as "1001 → 2002".
        holder.accounts.text = "${model.fromAccount} → ${model.toAccount}"
        holder.amount.text = model.transactionAmount.toCommaSeparatedString()
        holder.status.text = model.transactionStatus
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val reference: TextView = itemView.findViewById(R.id.tv_history_reference)
        val accounts: TextView = itemView.findViewById(R.id.tv_history_accounts)
        val amount: TextView = itemView.findViewById(R.id.tv_history_amount)
        val status: TextView = itemView.findViewById(R.id.tv_history_status)
    }
}
