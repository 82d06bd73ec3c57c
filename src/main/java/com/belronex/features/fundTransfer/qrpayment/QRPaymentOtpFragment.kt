/*
 * Collects the one-time passcode for a QR payment and submits the transfer. onViewCreated reads a
 * QrPaymentDetailsModel from the arguments. A tap on the OTP button rejects an empty code, or else
 * shows progress, stores the code in the model and calls the presenter's requestForQRTransfer.
 * When showQRTransferItems is invoked with a QRTransferModel, the names and reference are copied
 * into the same model. That model is then handed to QrTransferSuccessFragment through the
 * listener.
 */
package com.belronex.features.fundTransfer.qrpayment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.os.bundleOf
import com.belronex.features.fundTransfer.TransferBaseFragment
import com.belronex.models.qr.QRTransferModel
import com.belronex.models.qr.QrPaymentDetailsModel
import com.belronex.utils.AppHelper
import belronex.com.R
import org.jetbrains.anko.sdk27.coroutines.onClick

class QRPaymentOtpFragment : TransferBaseFragment() {

    /**
     * Travels through the whole flow: it arrives via the arguments, gains passCode before the
     * request, gains names and reference afterwards, and is then forwarded.
     */
    var model = QrPaymentDetailsModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_base_otp_without_amount, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarLeftIcon(R.drawable.ic_top_back)
        setActionBarRightIcon(R.drawable.ic_log_out)
        // The unchecked cast means the arguments must hold a QrPaymentDetailsModel under
        // DETAILS_KEY, or else this line throws.
        model = arguments?.getSerializable(AppHelper.DETAILS_KEY) as QrPaymentDetailsModel
        setActionBarTitle(getMessageText(R.string.otp))
        requireView().findViewById<View>(R.id.btn_otp_input).onClick {
            val otp = requireView().findViewById<EditText>(R.id.et_otp)
            if (TextUtils.isEmpty(otp.text.toString())) {
                showError(getString(R.string.otp_empty_error))
            } else {
                // Progress is shown only after the empty check passes, so a rejected code never
                // starts a request.
                showProgress()
                model.passCode = requireView().findViewById<EditText>(R.id.et_otp).text.toString().trim()
                getPresenter().requestForQRTransfer(model)
            }
        }
    }

    override fun showQRTransferItems(qrModel: QRTransferModel) {

        model.receiverName = qrModel.receiverName
        model.senderName = qrModel.senderName
        model.transactionReference = qrModel.transactionReference

        // QrTransferSuccessFragment reads its model back from the arguments under this same
        // DETAILS_KEY.
        val bundle = bundleOf(AppHelper.DETAILS_KEY to model)
        val fragment = QrTransferSuccessFragment()
        fragment.arguments = bundle
        listener?.onFirstToggle(fragment, true)
    }
}
