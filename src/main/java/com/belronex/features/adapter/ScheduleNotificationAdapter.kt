/*
 * Shows each ScheduleNotificationItem as a list_item_schedule_notification row of type, amount and
 * payment date. All three are copied as given, with no formatting or parsing. A tapped item goes
 * to an optional listener, and the adapter never changes the list it was given.
 */
package com.belronex.features.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belronex.models.si.ScheduleNotificationItem
import belronex.com.R

/**
 * The scheduled payments due; a tap reports the payment.
 */
class ScheduleNotificationAdapter(
    private val context: Context,
    private val items: List<ScheduleNotificationItem>
) : RecyclerView.Adapter<ScheduleNotificationAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(model: ScheduleNotificationItem)
    }

    /**
     * Stays null until setOnItemClickListener is called; taps made before then are ignored.
     */
    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_schedule_notification, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = items[position]
        holder.type.text = model.transactionType
        holder.amount.text = model.amount
        holder.date.text = model.paymentDate
        // The item itself is passed, not its position, so the listener needs no index into the
        // list and gets the item bound to this row.
        holder.itemView.setOnClickListener { listener?.onItemClick(model) }
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val type: TextView = itemView.findViewById(R.id.tv_notification_type)
        val amount: TextView = itemView.findViewById(R.id.tv_notification_amount)
        val date: TextView = itemView.findViewById(R.id.tv_notification_date)
    }
}
