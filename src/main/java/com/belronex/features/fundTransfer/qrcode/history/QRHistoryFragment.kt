/*
 * Lists QR payment history. onViewCreated asks the presenter for it with a default
 * QrHistoryRequest. The presenter's answer arrives in showQRHistoryList, which shows the
 * empty-state text only when the list is empty and binds the list, even an empty one, to a
 * RecyclerView through QRHistoryAdapter.
 */
package com.belronex.features.fundTransfer.qrcode.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belronex.features.adapter.QRHistoryAdapter
import com.belronex.features.fundTransfer.TransferBaseFragment
import com.belronex.models.qr.QRHistoryModel
import com.belronex.models.qr.QrHistoryRequest
import belronex.com.R

/**
 * The payments made through the customer's QR codes and by QR.
 */
class QRHistoryFragment : TransferBaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_qr_history, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBackIcon(R.drawable.ic_top_back)
        setLogoutIcon(R.drawable.ic_log_out)
        setToolbarTitle(getString(R.string.qr_history))
        getPresenter().requestForQRHistory(QrHistoryRequest())
    }

    override fun showQRHistoryList(list: ArrayList<QRHistoryModel>) {
        // The reply can arrive after the view is gone; then there is nothing to fill and it
        // returns.
        val root = view ?: return
        root.findViewById<TextView>(R.id.tv_qr_history_empty).visibility =
            if (list.isEmpty()) View.VISIBLE else View.GONE
        val recyclerView = root.findViewById<RecyclerView>(R.id.rv_qr_history)
        // A new layout manager and adapter are set on each call, so a repeated reply replaces the
        // shown list instead of appending to it.
        recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        recyclerView.adapter = QRHistoryAdapter(requireActivity(), list)
    }
}
