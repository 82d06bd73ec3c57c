/*
 * Shows the receipt for a finished QR transfer using the QrPaymentDetailsModel passed in the
 * arguments, which the OTP screen fills with the reference and names. Both the back-home text and
 * the hardware back key call FundTransferActivity.clearBackStackInclusive with the class name of
 * QrPaymentScannerFragment, imported here as QrCodePaymentFragment. That pops the scanner entry
 * along with every screen above it. The hardware back key is caught by a key listener on the
 * fragment's root view, which must first be made focusable and focused.
 */
package com.belronex.features.fundTransfer.qrpayment

import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belronex.features.fundTransfer.FundTransferActivity
import com.belronex.features.fundTransfer.TransferBaseFragment
import com.belronex.features.fundTransfer.qrpayment.QrPaymentScannerFragment as QrCodePaymentFragment
import com.belronex.models.qr.QrPaymentDetailsModel
import com.belronex.utils.AppHelper
import com.belronex.utils.DateUtils
import com.belronex.utils.toCommaSeparatedString
import belronex.com.R
import org.jetbrains.anko.sdk27.coroutines.onClick

class QrTransferSuccessFragment : TransferBaseFragment() {

    var model = QrPaymentDetailsModel()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_qr_success, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarRightIcon(R.drawable.ic_log_out)
        // The model must be read before showTransferDetails runs, because every field that method
        // fills comes from it.
        model = arguments?.getSerializable(AppHelper.DETAILS_KEY) as QrPaymentDetailsModel
        showTransferDetails()

        requireView().findViewById<TextView>(R.id.tv_back_home).text = getString(R.string.back_home)
        // A new QrCodePaymentFragment instance is made here only for its class name, which serves
        // as the back-stack tag to clear up to.
        requireView().findViewById<View>(R.id.tv_back_home).onClick {
            (activity as FundTransferActivity).clearBackStackInclusive(QrCodePaymentFragment().javaClass.name)
        }
        // This is called after the view exists, because registerBackKeyListener dereferences view
        // with !!.
        registerBackKeyListener()
    }

    private fun registerBackKeyListener() {
        // A root view gets key events only while it has focus, so it is made focusable in touch
        // mode and then focused before the listener is set.
        view!!.isFocusableInTouchMode = true
        view!!.requestFocus()

        view!!.setOnKeyListener { _, keyCode, _ ->
            Log.i(tag, "keyCode: $keyCode")
            // A true result consumes the back key, so the default back navigation does not also
            // run. Every other key returns false and is handled as usual.
            return@setOnKeyListener when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    // return to the QR code payment screen when back is pressed
                    (activity as FundTransferActivity).clearBackStackInclusive(
                            QrCodePaymentFragment().javaClass.name)
                    true
                }
                else -> {
                    false
                }
            }
        }
    }

    private fun showTransferDetails() {
        requireView().findViewById<TextView>(R.id.tv_referanceNo).text = model.transactionReference
        // The date shown is the device's current date when the screen is drawn, not a value taken
        // from the transfer result.
        requireView().findViewById<TextView>(R.id.tv_date).text = DateUtils.getCurrentDateString()
        requireView().findViewById<TextView>(R.id.tv_qr_id).text = model.qrId
        requireView().findViewById<TextView>(R.id.tv_transfer_amount).text = model.totalAmount.toCommaSeparatedString()
        requireView().findViewById<TextView>(R.id.tv_transfer_narration).text = model.remarks
        requireView().findViewById<TextView>(R.id.tv_transfer_from_account).text = model.accountNumber
        requireView().findViewById<TextView>(R.id.tv_sender_name).text = model.senderName
        requireView().findViewById<TextView>(R.id.tv_receiver_name).text = model.receiverName
        // The title is the "transaction" message text and the QR code string joined by a single
        // space.
        setActionBarTitle(getMessageText(R.string.transaction) + " " + getString(R.string.qr_code))
    }
}
