/*
 * Binds each EcommerceItemModel to a list_item_ecommerce_item cell that shows only its name.
 * Whether the cells form a grid is decided by the layout manager the caller sets. Taps reach the
 * listener only after setOnItemClickListener has been called.
 */
package com.belronex.features.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belronex.models.ecommerce.EcommerceItemModel
import belronex.com.R

/**
 * One merchant's shops, as grid cells; a tap reports the shop.
 */
class EcommerceItemAdapter(private val context: Context, private val items: List<EcommerceItemModel>) :
    RecyclerView.Adapter<EcommerceItemAdapter.ViewHolder>() {

    interface OnEcommerceItemClickListener {
        fun onItemClick(model: EcommerceItemModel)
    }

    private var listener: OnEcommerceItemClickListener? = null

    fun setOnItemClickListener(listener: OnEcommerceItemClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_ecommerce_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = items[position]
        holder.name.text = model.name
        // Reports the model captured when this row was bound; no position is passed.
        holder.itemView.setOnClickListener { listener?.onItemClick(model) }
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.tv_ecommerce_item_name)
    }
}
