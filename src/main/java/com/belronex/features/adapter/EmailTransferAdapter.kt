package com.belronex.features.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belronex.models.EmailTransferWaitingModel
import com.belronex.utils.toCommaSeparatedString
import belronex.com.R

/**
 * The pending email transfers; a tap reports the transfer.
 */
class EmailTransferAdapter(
    private val activity: Activity,
    private val items: ArrayList<EmailTransferWaitingModel>
) : RecyclerView.Adapter<EmailTransferAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(model: EmailTransferWaitingModel)
    }

    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(activity).inflate(R.layout.list_item_email_transfer_waiting, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = items[position]
        holder.name.text = model.name
        holder.amount.text = model.amount.toCommaSeparatedString()
        holder.date.text = model.date
        holder.itemView.setOnClickListener { listener?.onItemClick(model) }
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.tv_waiting_name)
        val amount: TextView = itemView.findViewById(R.id.tv_waiting_amount)
        val date: TextView = itemView.findViewById(R.id.tv_waiting_date)
    }
}
