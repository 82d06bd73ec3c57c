package com.belronex.features.accounts.loanRepayment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belronex.models.LoanRepaymentStatementModel
import belronex.com.R
import java.util.ArrayList

/**
 * Rows of a loan repayment statement, one per schedule. The settled amount shows only on the
 * repayment statement (isLoanRepayment false), not on the repayment schedule.
 */
class LoanStatementAdapter(
    var context: Context,
    var items: ArrayList<LoanRepaymentStatementModel>,
    var isLoanRepayment: Boolean
) : RecyclerView.Adapter<LoanStatementAdapter.LoanStatementViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoanStatementViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_loan_statement, parent, false)
        return LoanStatementViewHolder(view)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: LoanStatementViewHolder, position: Int) {
        val row = items[position]
        holder.tvScheduleNo.text = row.scheduleNumber.toString()
        holder.tvDueDate.text = row.scheduleDueDate
        holder.tvEmiAmount.text = row.emiAmount
        holder.tvDueAmount.text = row.dueAmount
        holder.tvPrincipal.text = row.principal
        holder.tvTotalDue.text = row.totalDue
        holder.tvOverdueInterest.text = row.overdueInterest
        holder.tvTotalOverdue.text = row.totalOverdue
        holder.tvSettledAmount.text = row.settledAmount
        holder.layoutSettled.visibility = if (isLoanRepayment) View.GONE else View.VISIBLE
    }

    class LoanStatementViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvScheduleNo: TextView = itemView.findViewById(R.id.tv_schedule_no)
        val tvDueDate: TextView = itemView.findViewById(R.id.tv_schedule_due_date)
        val tvEmiAmount: TextView = itemView.findViewById(R.id.tv_emi_amount)
        val tvDueAmount: TextView = itemView.findViewById(R.id.tv_due_amount)
        val tvPrincipal: TextView = itemView.findViewById(R.id.tv_principal)
        val tvTotalDue: TextView = itemView.findViewById(R.id.tv_total_due)
        val tvOverdueInterest: TextView = itemView.findViewById(R.id.tv_overdue_interest)
        val tvTotalOverdue: TextView = itemView.findViewById(R.id.tv_total_overdue)
        val tvSettledAmount: TextView = itemView.findViewById(R.id.tv_settled_amount)
        val layoutSettled: View = itemView.findViewById(R.id.layout_settled_amount)
    }
}
