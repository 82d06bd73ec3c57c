package com.belronex.features.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belronex.models.ecommerce.EcommerceModel
import belronex.com.R

/**
 * The e-commerce merchants; a tap reports the merchant.
 */
class EcommerceAdapter(private val context: Context, private val items: List<EcommerceModel>) :
    RecyclerView.Adapter<EcommerceAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(model: EcommerceModel)
    }

    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_ecommerce, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = items[position]
        holder.name.text = model.name
        holder.itemView.setOnClickListener { listener?.onItemClick(model) }
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.tv_ecommerce_name)
    }
}
