/*
 * Renders OwnAccountBeneficiaryModel rows with alias, account number and an active or inactive
 * label. Two kinds of tap go to one listener: the row reports its model, and the status label
 * reports the row's position. BeneficiaryManagementFragment looks that position up in its own
 * reference to the list, so both must hold the same items in the same order.
 */
package com.belronex.features.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belronex.models.OwnAccountBeneficiaryModel
import belronex.com.R

/**
 * The saved beneficiaries of one category: a tap on the row opens the beneficiary, a tap on its
 * status asks to deactivate it.
 */
class TransferBeneficiaryListAdapter(
    private val context: Context,
    private val items: ArrayList<OwnAccountBeneficiaryModel>
) : RecyclerView.Adapter<TransferBeneficiaryListAdapter.ViewHolder>() {

    interface ItemClickListener {
        fun onItemClick(model: OwnAccountBeneficiaryModel)
        /**
         * Receives a position, not a model; the caller resolves it against its own list.
         */
        fun onItemStatusClick(position: Int)
    }

    private var listener: ItemClickListener? = null

    fun setItemClickListener(listener: ItemClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_transfer_beneficiary, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = items[position]
        holder.alias.text = model.beneficiaryAlias
        holder.account.text = model.accountNumber
        holder.status.text = context.getString(
            if (model.isActive() == "Y") R.string.active else R.string.inactive
        )
        holder.itemView.setOnClickListener { listener?.onItemClick(model) }
        // The status label has its own click listener, so a tap on it goes to onItemStatusClick
        // and not to the row's onItemClick.
        holder.status.setOnClickListener { listener?.onItemStatusClick(holder.adapterPosition) }
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val alias: TextView = itemView.findViewById(R.id.tv_beneficiary_alias)
        val account: TextView = itemView.findViewById(R.id.tv_beneficiary_account)
        val status: TextView = itemView.findViewById(R.id.tv_beneficiary_status)
    }
}
