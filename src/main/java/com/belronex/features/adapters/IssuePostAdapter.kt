/*
 * Lists IssuePostItem rows by subject and file name and hands a tapped item to the listener. Until
 * setOnItemClickListener is called, taps are ignored. The adapter only reads the list it was given
 * and keeps no state beyond the listener.
 */
package com.belronex.features.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belronex.models.IssuePostItem
import belronex.com.R

/**
 * The posted UNET issues; a tap reports the issue.
 */
class IssuePostAdapter(private val context: Context, private val items: List<IssuePostItem>) :
    RecyclerView.Adapter<IssuePostAdapter.ViewHolder>() {

    interface OnIssuePostClickListener {
        fun onItemClick(model: IssuePostItem)
    }

    private var listener: OnIssuePostClickListener? = null

    fun setOnItemClickListener(listener: OnIssuePostClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_issue_post, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = items[position]
        holder.subject.text = model.subject
        holder.fileName.text = model.fileName
        // The whole item is reported, so the listener can read any of its fields.
        holder.itemView.setOnClickListener { listener?.onItemClick(model) }
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val subject: TextView = itemView.findViewById(R.id.tv_issue_subject)
        val fileName: TextView = itemView.findViewById(R.id.tv_issue_file_name)
    }
}
