package com.belronex.features.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.belronex.models.billpay.BillPayTypeItem
import belronex.com.R

/**
 * The billers of one bill-pay category as tiles; a tap hands the biller to the listener.
 */
class BillPayTypeAdapter(
    private val activity: FragmentActivity,
    private val items: ArrayList<BillPayTypeItem>
) : RecyclerView.Adapter<BillPayTypeAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(billPayTypeItem: BillPayTypeItem)
    }

    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_bill_pay_type, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.name.text = item.name
        holder.itemView.setOnClickListener { listener?.onItemClick(item) }
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.tv_bill_pay_type_name)
    }
}
