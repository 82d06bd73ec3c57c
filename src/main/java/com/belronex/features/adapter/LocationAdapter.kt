package com.belronex.features.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belronex.models.atmBranch.LocationDetails
import belronex.com.R

/**
 * The ATMs or branches of one city; a tap reports the row's position.
 */
class LocationAdapter(private val context: Context, private val locations: List<LocationDetails>) :
    RecyclerView.Adapter<LocationAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_locator, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.name.text = locations[position].name
        holder.itemView.setOnClickListener { listener?.onItemClick(holder.adapterPosition) }
    }

    override fun getItemCount(): Int = locations.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.tv_locator_item_name)
    }
}
