/*
 * Shows account statement entries in a RecyclerView, one list_item_statement row per
 * StatementModel. onCreateViewHolder inflates a row, and the view holder looks up all of its views
 * once. onBindViewHolder then copies the entry's text into those views, resets visibilities and
 * labels to common defaults, and adjusts them by the adapter-wide accountType. A click handler is
 * attached only when listener is non-null at bind time, and it reports the bound entry through
 * StatementAdapterListener. items is read directly by position, so changes to it show only after
 * the adapter is notified.
 */
package com.belronex.features.accounts.statement

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.belronex.models.StatementModel
import com.belronex.utils.AppHelper

import java.util.ArrayList
import kotlin.properties.Delegates

import belronex.com.R
import org.jetbrains.anko.sdk27.coroutines.onClick

class StatementAdapter(
        var context: Context,
        var items: ArrayList<StatementModel>,
        var accountType: Int
) :
        RecyclerView.Adapter<StatementAdapter.StatementAdapterViewHolder>() {
    /**
     * Read on every bind; if it is null when a row is bound, that bind attaches no click handler,
     * and setting it later affects only rows bound afterwards.
     */
    var listener : StatementAdapterListener? = null

    /**
     * Receives the StatementModel that was at the row's position when the row was bound.
     */
    interface StatementAdapterListener {
        fun onStatementClicked(statement: StatementModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatementAdapterViewHolder {
        return StatementAdapterViewHolder(
                LayoutInflater.from(parent.context)
                        .inflate(R.layout.list_item_statement, parent, false)
        )
    }

    override fun getItemCount(): Int {
        // The row count is the list size, so an empty list shows no rows.
        return items.size
    }

    /**
     * Each field uses Delegates.notNull, so reading one before it is assigned throws
     * IllegalStateException. The constructor assigns all of them once, so binding never searches
     * the view tree again.
     */
    class StatementAdapterViewHolder : RecyclerView.ViewHolder {
        var detailsLayout : LinearLayout by Delegates.notNull()
        var transferAmountLayout : LinearLayout by Delegates.notNull()
        var tv_date : TextView by Delegates.notNull()
        var tv_transaction_type : TextView by Delegates.notNull()
        var tv_debit_amount : TextView by Delegates.notNull()
        var tv_credit_amount : TextView by Delegates.notNull()
        var tv_available_balance : TextView by Delegates.notNull()
        var tv_description : TextView by Delegates.notNull()
        var tv_transfer_amount : TextView by Delegates.notNull()
        var tv_descriptions : TextView by Delegates.notNull()
        var tv_cheque_no : TextView by Delegates.notNull()
        var reference_layout : LinearLayout by Delegates.notNull()
        var item_bottom : LinearLayout by Delegates.notNull()
        var date_key : AppCompatTextView by Delegates.notNull()
        var narration : AppCompatTextView by Delegates.notNull()
        var descriptionLayout : LinearLayout by Delegates.notNull()
        var descriptionLayoutDivider : View by Delegates.notNull()
        var chequeLayout : LinearLayout by Delegates.notNull()
        var chequeLayoutDivider : View by Delegates.notNull()
        var availableBalance : AppCompatTextView by Delegates.notNull()

        constructor(itemView: View) : super(itemView) {
            detailsLayout = itemView.findViewById(R.id.detailsLayout)
            transferAmountLayout = itemView.findViewById(R.id.transferAmountLayout)
            tv_date = itemView.findViewById(R.id.tv_date)
            // This field is filled from the tv_referance_no view, so the transaction reference appears
            // in that slot of the layout.
            tv_transaction_type = itemView.findViewById(R.id.tv_referance_no)
            tv_debit_amount = itemView.findViewById(R.id.tv_debit_amount)
            tv_credit_amount = itemView.findViewById(R.id.tv_credit_amount)
            tv_available_balance = itemView.findViewById(R.id.tv_available_balance)
            tv_description = itemView.findViewById(R.id.tv_description)
            tv_transfer_amount = itemView.findViewById(R.id.tv_transfer_amount)
            tv_descriptions = itemView.findViewById(R.id.tv_descriptions)
            tv_cheque_no = itemView.findViewById(R.id.tv_cheque_no)
            reference_layout = itemView.findViewById(R.id.reference_layout)
            item_bottom = itemView.findViewById(R.id.item_bottom)
            date_key = itemView.findViewById(R.id.date_key)
            narration = itemView.findViewById(R.id.tv_narration)
            descriptionLayout = itemView.findViewById(R.id.descriptionLayout)
            descriptionLayoutDivider = itemView.findViewById(R.id.descriptionLayoutDivider)
            chequeLayout = itemView.findViewById(R.id.chequeLayout)
            chequeLayoutDivider = itemView.findViewById(R.id.chequeLayoutDivider)
            availableBalance = itemView.findViewById(R.id.label_available_balance)
        }

        /**
         * onClick sets the row's click listener, replacing one set by an earlier bind of this
         * recycled holder. The lambda captures model, so a tap reports that entry until the row is
         * bound again.
         */
        fun bind(listener: StatementAdapterListener, model: StatementModel) = itemView.onClick {
            listener.onStatementClicked(model)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: StatementAdapterViewHolder, position: Int) {
        val statement = items[position]
        holder.tv_date.text = statement.transactionDate
        holder.tv_transaction_type.text = statement.transactionReference
        holder.tv_debit_amount.text = statement.debitAmount
        holder.tv_credit_amount.text = statement.creditAmount
        holder.tv_available_balance.text = statement.currentBalance
        holder.tv_descriptions.text = statement.transactionCode
        holder.tv_cheque_no.text = statement.chequeNo
        holder.narration.text = statement.narration
        // These defaults are applied on every bind because holders are recycled. Without them, a
        // row could keep the balance label or the visibilities set for a previous entry of another
        // kind.
        holder.reference_layout.visibility = View.VISIBLE
        holder.availableBalance.text = context.getString(R.string.available_balance)
        holder.descriptionLayout.visibility = View.GONE
        holder.descriptionLayoutDivider.visibility = View.GONE
        holder.item_bottom.visibility = View.VISIBLE
        holder.transferAmountLayout.visibility = View.VISIBLE
        holder.date_key.text = context.getString(R.string.transaction_date_colon)

        // Worked example: for TERM_DEPOSIT_STATEMENT, the balance view shows outstandingBalance
        // instead of currentBalance, its label becomes outstanding_balance, and tv_description
        // gets tranDescription. An accountType that matches no branch keeps the defaults set
        // above, with transferAmountLayout visible.
        when (accountType) {
            // CASA and ODCC rows hide both the details block and the transfer amount, leaving only
            // the common fields.
            AppHelper.CASA_STATEMENT -> {
                holder.detailsLayout.visibility = View.GONE
                holder.transferAmountLayout.visibility = View.GONE
            }
            AppHelper.ODCC_STATEMENT -> {
                holder.detailsLayout.visibility = View.GONE
                holder.transferAmountLayout.visibility = View.GONE
            }
            AppHelper.TERM_DEPOSIT_STATEMENT -> {
                holder.tv_available_balance.text = statement.outstandingBalance
                holder.transferAmountLayout.visibility = View.GONE
                holder.tv_description.text = statement.tranDescription
                holder.availableBalance.text = context.getString(R.string.outstanding_balance)
            }
            // This is the only branch that sets detailsLayout visible. It also keeps
            // transferAmountLayout visible, which matches the default set above.
            AppHelper.LOAN_STATEMENT -> {
                holder.detailsLayout.visibility = View.VISIBLE
                holder.transferAmountLayout.visibility = View.VISIBLE
            }
        }
        // let works on the single value of listener read here, so the listener passed to bind is
        // non-null. items[position] is the same entry as statement.
        listener?.let {
            holder.bind(it, items[position])
        }
    }
}
