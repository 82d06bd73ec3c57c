package com.belronex.features.accounts.accountList

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belronex.models.TransactionModel
import com.belronex.utils.toCommaSeparatedString
import belronex.com.R
import java.util.ArrayList

/**
 * Rows of a mini statement under an expanded account row. The middle column follows the row's
 * header (AccountsAdapter): the description for cards ("amex"), the debit/credit flag for current
 * accounts ("current"), the other account otherwise.
 */
class MiniStatementAdapter(var context: Context, var items: ArrayList<TransactionModel>, var categoryType: String) :
    RecyclerView.Adapter<MiniStatementAdapter.MiniStatementViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MiniStatementViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_mini_statement, parent, false)
        return MiniStatementViewHolder(view)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: MiniStatementViewHolder, position: Int) {
        val transaction = items[position]
        holder.tvDate.text = transaction.transactionDate
        holder.tvInfo.text = when (categoryType) {
            "amex" -> transaction.description
            "current" -> transaction.drCrFlag
            else -> transaction.toAccountNumber
        }
        holder.tvAmount.text = transaction.transactionAmount.toCommaSeparatedString()
    }

    class MiniStatementViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvDate: TextView = itemView.findViewById(R.id.tv_mini_date)
        val tvInfo: TextView = itemView.findViewById(R.id.tv_mini_info)
        val tvAmount: TextView = itemView.findViewById(R.id.tv_mini_amount)
    }
}
