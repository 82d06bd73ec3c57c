/*
 * Draws each BillsPayItem as an item_bills_pay tile of an icon and a name. It passes the tapped
 * item to the listener set through setOnItemClickListener, and with no listener set a tap does
 * nothing.
 */
package com.belronex.features.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.belronex.models.BillsPayItem
import belronex.com.R

/**
 * The bills-pay dashboard tiles (icon and name); a tap hands the tile to the listener.
 */
class BillsPayAdapter(
    private val activity: FragmentActivity,
    private val items: ArrayList<BillsPayItem>
) : RecyclerView.Adapter<BillsPayAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(model: BillsPayItem)
    }

    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_bills_pay, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // imageId is used as a drawable resource id, so it must name a drawable resource.
        holder.icon.setImageResource(item.imageId)
        holder.name.text = item.name
        // The item captured when the tile was bound is passed, not the tile's position.
        holder.itemView.setOnClickListener { listener?.onItemClick(item) }
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.iv_bills_pay_icon)
        val name: TextView = itemView.findViewById(R.id.tv_bills_pay_name)
    }
}
