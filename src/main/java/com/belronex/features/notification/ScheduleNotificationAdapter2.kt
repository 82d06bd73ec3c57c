/*
 * Lists standing instructions with their type, amount and date. The two buttons in each row are
 * routed to a listener set by the screen: the history button calls onDetailsClick and the details
 * button calls onRequestClick. Until setOnItemClickListener is called, taps do nothing.
 */
package com.belronex.features.notification

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.belronex.models.si.ScheduleNotificationItem
import belronex.com.R

/**
 * Standing instructions found by a search: type, amount and date per row, with two actions:
 * its payment history (onDetailsClick) and its details with suspend/edit/delete
 * (onRequestClick).
 */
class ScheduleNotificationAdapter2(
    private val activity: FragmentActivity,
    private val items: ArrayList<ScheduleNotificationItem>
) : RecyclerView.Adapter<ScheduleNotificationAdapter2.ViewHolder>() {

    interface OnItemClickListener {
        fun onDetailsClick(model: ScheduleNotificationItem)
        fun onRequestClick(model: ScheduleNotificationItem)
    }

    /**
     * Read at tap time, so a listener set after binding still receives clicks from rows already
     * shown.
     */
    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val type: TextView = view.findViewById(R.id.tv_transaction_type)
        val amount: TextView = view.findViewById(R.id.tv_amount)
        val date: TextView = view.findViewById(R.id.tv_payment_date)
        val history: View = view.findViewById(R.id.btn_history)
        val details: View = view.findViewById(R.id.btn_details)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(activity).inflate(R.layout.list_item_schedule_transaction, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // A null field shows as empty text, which also clears text left behind by a recycled row.
        holder.type.text = item.transactionType ?: ""
        holder.amount.text = item.amount ?: ""
        holder.date.text = item.paymentDate ?: ""
        // Each handler captures the item bound at this position. A rebind replaces both handlers,
        // so a recycled row never reports its old item.
        holder.history.setOnClickListener { listener?.onDetailsClick(item) }
        holder.details.setOnClickListener { listener?.onRequestClick(item) }
    }

    override fun getItemCount(): Int = items.size
}
