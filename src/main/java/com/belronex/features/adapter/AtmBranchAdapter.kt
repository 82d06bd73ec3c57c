package com.belronex.features.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import belronex.com.R

/**
 * The cities with ATMs or branches; a tap reports the row's position.
 */
class AtmBranchAdapter(private val context: Context, private val cities: List<String>) :
    RecyclerView.Adapter<AtmBranchAdapter.ViewHolder>() {

    interface OnCityClickListener {
        fun onCityClick(position: Int)
    }

    private var listener: OnCityClickListener? = null

    fun setOnCityClickListener(listener: OnCityClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_locator, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.name.text = cities[position]
        holder.itemView.setOnClickListener { listener?.onCityClick(holder.adapterPosition) }
    }

    override fun getItemCount(): Int = cities.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.tv_locator_item_name)
    }
}
