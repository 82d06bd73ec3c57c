package com.belronex.features.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belronex.models.EmailTransferSetQuestionModel
import belronex.com.R

/**
 * The email-transfer security questions; a tap reports the question.
 */
class EmailTransferSetQuestionAdapter(
    private val activity: Activity,
    private val items: ArrayList<EmailTransferSetQuestionModel>
) : RecyclerView.Adapter<EmailTransferSetQuestionAdapter.ViewHolder>() {

    interface OnQuestionSelectedListener {
        fun onQuestionSelected(emailTransferSetQuestionModel: EmailTransferSetQuestionModel)
    }

    private var listener: OnQuestionSelectedListener? = null

    fun setOnQuestionSelectedListener(listener: OnQuestionSelectedListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(activity).inflate(R.layout.list_item_email_question, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = items[position]
        holder.question.text = model.question
        holder.itemView.setOnClickListener { listener?.onQuestionSelected(model) }
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val question: TextView = itemView.findViewById(R.id.tv_question)
    }
}
