package com.belronex.features.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belronex.models.qr.QRHistoryModel
import com.belronex.utils.toCommaSeparatedString
import belronex.com.R

/**
 * The payments made through QR codes.
 */
class QRHistoryAdapter(
    private val context: Context,
    private val items: List<QRHistoryModel>
) : RecyclerView.Adapter<QRHistoryAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_qr_history, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = items[position]
        holder.qrId.text = model.qrId
        holder.amount.text = model.amount.toCommaSeparatedString()
        holder.reference.text = model.transactionReference
        holder.date.text = model.transactionDate
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val qrId: TextView = itemView.findViewById(R.id.tv_qr_history_id)
        val amount: TextView = itemView.findViewById(R.id.tv_qr_history_amount)
        val reference: TextView = itemView.findViewById(R.id.tv_qr_history_reference)
        val date: TextView = itemView.findViewById(R.id.tv_qr_history_date)
    }
}
