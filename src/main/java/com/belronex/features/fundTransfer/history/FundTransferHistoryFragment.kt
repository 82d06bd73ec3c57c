/*
 * Asks the presenter for the transfer list each time the view is created and binds the answer in
 * showTransferHistoryList. When the list is empty, an empty-state text is shown instead. Every
 * answer installs a new layout manager and adapter, replacing whatever was shown before.
 */
package com.belronex.features.fundTransfer.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belronex.features.adapter.TransferHistoryAdapter
import com.belronex.features.fundTransfer.TransferBaseFragment
import com.belronex.models.TransferHistoryModel
import belronex.com.R

/**
 * The customer's latest transfers (the transfer menu's "Transfer History").
 */
class FundTransferHistoryFragment : TransferBaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_transfer_history, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBackIcon(R.drawable.ic_top_back)
        setLogoutIcon(R.drawable.ic_log_out)
        setHomeIcon(R.drawable.ic_home)
        setToolbarTitle(getString(R.string.transfer_history))
        // HISTORY_COUNT (50) and 0 are passed to the presenter; the result arrives later in
        // showTransferHistoryList.
        getPresenter().requestForTransactionList(HISTORY_COUNT, 0)
    }

    override fun showTransferHistoryList(list: ArrayList<TransferHistoryModel>) {
        // An answer that arrives after the view is destroyed is dropped.
        val root = view ?: return
        root.findViewById<TextView>(R.id.tv_history_empty).visibility =
            if (list.isEmpty()) View.VISIBLE else View.GONE
        // The RecyclerView still gets an adapter when the list is empty, so it simply shows no
        // rows beneath the empty text.
        val recyclerView = root.findViewById<RecyclerView>(R.id.rv_transfer_history)
        recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        recyclerView.adapter = TransferHistoryAdapter(requireActivity(), list)
    }

    companion object {
        private const val HISTORY_COUNT = 50
    }
}
