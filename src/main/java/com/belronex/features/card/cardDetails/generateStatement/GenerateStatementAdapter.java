/*
 * Shows a list of month names, one row per string, in the list's order. The adapter keeps the
 * caller's list itself rather than a copy, so a change to that list appears only once the adapter
 * is notified. Each holder looks up its text view once.
 */
package com.belronex.features.card.cardDetails.generateStatement;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import belronex.com.R;

/**
 * Rows of the last-year card statement list: one month name each.
 */
public final class GenerateStatementAdapter extends RecyclerView.Adapter<GenerateStatementAdapter.MonthViewHolder> {

    private final FragmentActivity activity;
    private final ArrayList<String> months;

    public GenerateStatementAdapter(FragmentActivity activity, ArrayList<String> months) {
        this.activity = activity;
        this.months = months;
    }

    @NonNull
    @Override
    public MonthViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MonthViewHolder(LayoutInflater.from(activity).inflate(R.layout.list_item_statement_month, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MonthViewHolder holder, int position) {
        // position is always below months.size(), because getItemCount() reports that size.
        holder.month.setText(months.get(position));
    }

    @Override
    public int getItemCount() {
        return months.size();
    }

    /**
     * Static, so a holder keeps no reference to the adapter.
     */
    static final class MonthViewHolder extends RecyclerView.ViewHolder {
        final TextView month;

        MonthViewHolder(View itemView) {
            super(itemView);
            month = itemView.findViewById(R.id.tv_month);
        }
    }
}
