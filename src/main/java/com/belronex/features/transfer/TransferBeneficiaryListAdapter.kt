/*
 * RecyclerView adapter over a list the caller passes in and keeps. onCreateViewHolder inflates
 * list_item_si_history, whose five text views are looked up once per holder, and onBindViewHolder
 * fills them from the item at that position. The list is held by reference, so later changes show
 * only after the caller's notify calls.
 */
package com.belronex.features.transfer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.belronex.models.si.SISingleHistoryItem
import com.belronex.utils.toCommaSeparatedString
import belronex.com.R

/**
 * The payments one standing instruction has made (the SI history list): date, amount,
 * reference, outcome and remarks per row.
 */
class TransferBeneficiaryListAdapter(
    private val activity: FragmentActivity,
    private val items: ArrayList<SISingleHistoryItem>
) : RecyclerView.Adapter<TransferBeneficiaryListAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val date: TextView = view.findViewById(R.id.tv_history_date)
        val amount: TextView = view.findViewById(R.id.tv_history_amount)
        val reference: TextView = view.findViewById(R.id.tv_history_reference)
        val status: TextView = view.findViewById(R.id.tv_history_status)
        val remarks: TextView = view.findViewById(R.id.tv_history_remarks)
    }

    /**
     * Inflated against the parent without attaching, so the row gets the parent's layout params
     * and RecyclerView adds the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(activity).inflate(R.layout.list_item_si_history, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // Nulls become empty strings, so a recycled row never keeps the previous item's text.
        holder.date.text = item.transactionDate ?: ""
        holder.amount.text = item.amount.toCommaSeparatedString()
        holder.reference.text = item.transactionReference ?: ""
        holder.status.text = item.status ?: ""
        holder.remarks.text = item.remarks ?: ""
        // Visibility is set in both directions because holders are reused; otherwise a row with
        // remarks shown after one without would stay hidden.
        holder.remarks.visibility = if (item.remarks.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    override fun getItemCount(): Int = items.size
}
