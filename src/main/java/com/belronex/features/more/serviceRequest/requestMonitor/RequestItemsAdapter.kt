/*
 * Binds each request-monitor item into a card of label and value rows, one row per value. Each row
 * is labelled by the header entry at the same index. All items share the header, which may be null
 * or shorter than an item's values.
 */
package com.belronex.features.more.serviceRequest.requestMonitor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.belronex.models.requestMonitor.ItemList
import belronex.com.R

/**
 * The customer's service requests in the request monitor: each request is shown as one
 * "label : value" row per column, the labels being the reply's header in column order.
 */
class RequestItemsAdapter(
    private val activity: FragmentActivity,
    private val items: ArrayList<ItemList>,
    private val header: ArrayList<String>?
) : RecyclerView.Adapter<RequestItemsAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rows: LinearLayout = view.findViewById(R.id.itemRows)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(activity).inflate(R.layout.list_item_request_monitor, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A recycled holder still holds the previous item's rows, so they are removed before this
        // item's rows are added.
        holder.rows.removeAllViews()
        // A null value list gives an empty card.
        val values = items[position].values ?: arrayListOf()
        values.forEachIndexed { column, value ->
            val row = LayoutInflater.from(activity).inflate(R.layout.details_row, holder.rows, false)
            // Columns beyond the header, or any column when the header is null, get an empty label
            // with no colon. For example, a header of two names with three values shows the third
            // value unlabelled.
            val label = header?.getOrNull(column) ?: ""
            row.findViewById<TextView>(R.id.titleKey).text = if (label.isEmpty()) "" else "$label :"
            // A null value shows as empty text.
            row.findViewById<TextView>(R.id.titleValue).text = value ?: ""
            holder.rows.addView(row)
        }
    }

    override fun getItemCount(): Int = items.size
}
