/*
 * Shows the QR code dashboard and sends each card tap to a QR feature screen through the host's
 * communicator. onCreateView inflates the layout first, and then onViewCreated sets up the action
 * bar and attaches click listeners to the synthetic view references, which only exist after
 * inflation.
 */
package com.belronex.features.fundTransfer.qrcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.belronex.base.BaseFragment
import com.belronex.features.fundTransfer.qrcode.history.QRHistoryFragment
import com.belronex.features.fundTransfer.qrcode.generate.QRGenerateFragment
import com.belronex.features.fundTransfer.qrcode.generate.QRGroupGenerateFragment
import com.belronex.features.fundTransfer.qrmanagement.QRManagementFragment
import com.belronex.features.fundTransfer.qrpayment.QrPaymentScannerFragment as QRPaymentFragment

import org.jetbrains.anko.sdk27.coroutines.onClick

import kotlinx.android.synthetic.main.fragment_qrcode_dashboard.*

import belronex.com.R

class QRCodeDashboardFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false leaves attaching the view to the fragment framework, which adds it to the
        // container itself.
        return inflater.inflate(R.layout.fragment_qrcode_dashboard, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tittle = getString(R.string.qr_code)
        setActionBarTitle(title = tittle)
        setActionBarRightIcon(R.drawable.ic_log_out)
        setActionBarLeftIcon(R.drawable.ic_top_back)

        // Each tap builds a new fragment instance and passes it to myCommunicator with true. If
        // myCommunicator is null, the safe call skips the navigation without any error.
        cv_qr_generate.onClick {
            myCommunicator?.onFirstToggle(QRGenerateFragment(),true)
        }

        cv_send_received.onClick {
            myCommunicator?.onFirstToggle(QRPaymentFragment(),true)
        }
        cv_qr_history.onClick {
            myCommunicator?.onFirstToggle(QRHistoryFragment(),true)
        }
        qr_management.onClick {
            myCommunicator?.onFirstToggle(QRManagementFragment(),true)
        }
        qr_group.onClick {
            myCommunicator?.onFirstToggle(QRGroupGenerateFragment(),true)
        }
        empty_view.onClick {

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
