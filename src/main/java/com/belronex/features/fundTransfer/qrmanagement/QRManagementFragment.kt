/*
 * Shows the user's QR codes in a list and lets them cancel one after confirming in a dialog.
 * onViewCreated asks the presenter for the list, which arrives through showQRList. A row click
 * records selectedPos and opens the dialog, whose yes button sends that QR's id to the presenter.
 * showCancelSuccess then marks the row at selectedPos as canceled in place, so it relies on an
 * earlier showQRList and row click.
 */
package com.belronex.features.fundTransfer.qrmanagement

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.belronex.features.adapter.QRManagementAdapter
import com.belronex.features.fundTransfer.TransferBaseFragment
import com.belronex.models.qr.QRModel
import com.belronex.utils.QRStatus

import kotlinx.android.synthetic.main.fragment_qr_management.*

import belronex.com.R

class QRManagementFragment : TransferBaseFragment() {
    /**
     * Index of the last clicked row, which showCancelSuccess uses to find the row to mark; it
     * stays 0 until a click.
     */
    var selectedPos = 0
    lateinit var adapter: QRManagementAdapter
    var qrList: ArrayList<QRModel> = arrayListOf()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_qr_management, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarLeftIcon(R.drawable.ic_top_back)
        setActionBarTitle(getString(R.string.qr_management))
        setActionBarRightIcon(R.drawable.ic_log_out)
        presenter.requestForQRList()
    }

    override fun showQRList(qrList: ArrayList<QRModel>) {
        // Keeping this reference lets showCancelSuccess change the same list the adapter shows, so
        // notifyItemChanged redraws the new status.
        this.qrList = qrList
        // With no activity, the list is stored but the RecyclerView and adapter are not set up.
        activity?.let {
            rv_qr_management.layoutManager = LinearLayoutManager(it)
            adapter = QRManagementAdapter(it, qrList)
            rv_qr_management.adapter = adapter

            adapter.setOnItemClickListener(object : QRManagementAdapter.OnQRItemClickListener {
                override fun onItemClick(model: QRModel, position: Int) {
                    selectedPos = position
                    showDialog(
                        getString(R.string.cancel_qr_message),
                        model
                    )
                }
            })
        }
    }

    private fun showDialog(title: String, model: QRModel) {
        val dialogs = Dialog(activity)

        dialogs.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Not cancelable, so only the yes or no button closes the dialog.
        dialogs.setCancelable(false)
        dialogs.setContentView(R.layout.remove_dialogue)

        val body = dialogs.findViewById(R.id.body) as TextView
        body.text = title
        val yesBtn = dialogs.findViewById(R.id.yesBtn) as Button
        val noBtn = dialogs.findViewById(R.id.noBtn) as TextView
        yesBtn.setOnClickListener(View.OnClickListener {
            // The row is not changed here; it updates only when showCancelSuccess is called.
            presenter.cancelQR(model.qrId)
            dialogs.dismiss()
        })
        noBtn.setOnClickListener(View.OnClickListener {
            dialogs.dismiss()
        })
        dialogs.show()
    }

    override fun showCancelSuccess() {
        qrList[selectedPos].qrStatus = QRStatus.CANCELED.status
        adapter.notifyItemChanged(selectedPos)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
