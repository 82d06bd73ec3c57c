package com.belronex.features.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belronex.models.activitylog.ActivityLogModel
import belronex.com.R

/**
 * The customer's recorded actions, one row each under the list's column header.
 */
class ActivityLogAdapter(private val context: Context, private val items: List<ActivityLogModel>) :
    RecyclerView.Adapter<ActivityLogAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_activity_log, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = items[position]
        holder.date.text = model.activityDate
        holder.type.text = model.activityType
        holder.status.text = model.activityStatus
        holder.description.text = model.description
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val date: TextView = itemView.findViewById(R.id.tv_activity_date)
        val type: TextView = itemView.findViewById(R.id.tv_activity_type)
        val status: TextView = itemView.findViewById(R.id.tv_activity_status)
        val description: TextView = itemView.findViewById(R.id.tv_activity_description)
    }
}
