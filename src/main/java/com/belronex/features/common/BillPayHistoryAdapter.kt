/*
 * Builds each payment card at bind time, inflating one details row per column title and pairing it
 * by index with that payment's values. The titles are shared by all cards, and the values come
 * from each item. The listener is read when a card is tapped, so a listener set after the list is
 * shown still works.
 */
package com.belronex.features.common

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.belronex.models.billpay.BillsPaymentHistoryItem
import belronex.com.R

/**
 * One card per bill payment: each column title of headerItems beside the row's value in the same
 * position. A tap hands the payment to the listener.
 */
class BillPayHistoryAdapter(
    private val activity: FragmentActivity,
    private val summaryItems: ArrayList<BillsPaymentHistoryItem>,
    private val headerItems: ArrayList<String>
) : RecyclerView.Adapter<BillPayHistoryAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(item: BillsPaymentHistoryItem)
    }

    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_bill_pay_history, parent, false))

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = summaryItems[position]
        // Holders are recycled, so the previous payment's rows are removed before the new ones are
        // added; without this, rows would pile up on every rebind.
        holder.rows.removeAllViews()
        for (index in headerItems.indices) {
            val row = LayoutInflater.from(activity).inflate(R.layout.details_row, holder.rows, false)
            row.findViewById<TextView>(R.id.titleKey).text = "${headerItems[index]} :"
            // A payment with fewer values than titles leaves the extra rows blank: three titles
            // and two values give a third row with an empty value.
            row.findViewById<TextView>(R.id.titleValue).text = item.values.getOrNull(index) ?: ""
            holder.rows.addView(row)
        }
        holder.itemView.setOnClickListener { listener?.onItemClick(item) }
    }

    override fun getItemCount(): Int = summaryItems.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rows: LinearLayout = itemView.findViewById(R.id.history_rows)
    }
}
