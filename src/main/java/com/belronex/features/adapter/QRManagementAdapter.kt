/*
 * Binds each QRModel in the list to a list_item_qr row and forwards taps to one optional listener.
 * onBindViewHolder fills the four text fields and turns the numeric qrStatus into a string through
 * statusText. The click handler it installs reads the row's position only at tap time. The list is
 * stored by reference, so a caller that changes it must notify the adapter.
 */
package com.belronex.features.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belronex.models.qr.QRModel
import com.belronex.utils.QRStatus
import com.belronex.utils.toCommaSeparatedString
import belronex.com.R

/**
 * The customer's own QR codes with their status; a tap reports the QR and its row.
 */
class QRManagementAdapter(
    private val activity: Activity,
    private val items: ArrayList<QRModel>
) : RecyclerView.Adapter<QRManagementAdapter.ViewHolder>() {

    interface OnQRItemClickListener {
        fun onItemClick(model: QRModel, position: Int)
    }

    /**
     * Null until setOnItemClickListener is called; a tap before then does nothing.
     */
    private var listener: OnQRItemClickListener? = null

    fun setOnItemClickListener(listener: OnQRItemClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(activity).inflate(R.layout.list_item_qr, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = items[position]
        holder.qrId.text = model.qrId
        holder.amount.text = model.amount.toCommaSeparatedString()
        holder.remarks.text = model.remarks
        holder.status.text = activity.getString(statusText(model.qrStatus))
        // The model is captured at bind time, but adapterPosition is read when the row is tapped,
        // so it reports where the row sits now even after items above it have moved.
        holder.itemView.setOnClickListener { listener?.onItemClick(model, holder.adapterPosition) }
    }

    /**
     * Maps a status code to a string resource. Any code that is not canceled, used or expired,
     * unknown ones included, shows as active. For example QRStatus.EXPIRED.status gives
     * R.string.qr_status_expired.
     */
    private fun statusText(status: Int): Int = when (status) {
        QRStatus.CANCELED.status -> R.string.qr_status_canceled
        QRStatus.USED.status -> R.string.qr_status_used
        QRStatus.EXPIRED.status -> R.string.qr_status_expired
        else -> R.string.active
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val qrId: TextView = itemView.findViewById(R.id.tv_qr_row_id)
        val amount: TextView = itemView.findViewById(R.id.tv_qr_row_amount)
        val remarks: TextView = itemView.findViewById(R.id.tv_qr_row_remarks)
        val status: TextView = itemView.findViewById(R.id.tv_qr_row_status)
    }
}
