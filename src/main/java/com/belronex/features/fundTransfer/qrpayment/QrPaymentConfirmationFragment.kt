/*
 * Shows the confirmation of a payment by QR and requests its OTP. onViewCreated reads the
 * QrPaymentDetailsModel from the arguments and fills the shared transfer-details layout with the
 * account, the total amount in the account currency, the narration and a single QR id row. The
 * next button sends a QrOtpRequest with that total and the channel picked in the radio group.
 * getOtpCallback then stores the returned two-factor session id on the model and passes the model
 * to QRPaymentOtpFragment.
 */
package com.belronex.features.fundTransfer.qrpayment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import com.belronex.features.fundTransfer.TransferBaseFragment
import com.belronex.models.qr.QrOtpRequest
import com.belronex.models.qr.QrPaymentDetailsModel
import com.belronex.models.twofactor.OnDemandTokenResponse
import com.belronex.utils.AppHelper
import com.belronex.utils.toCommaSeparatedString
import belronex.com.R

/**
 * Confirmation of a payment by QR: account, amount, narration and QR id; the OTP channel chosen
 * here sends the OTP, then QRPaymentOtpFragment.
 */
class QrPaymentConfirmationFragment : TransferBaseFragment() {

    private var model = QrPaymentDetailsModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_own_bank_account_transfer_details, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBackIcon(R.drawable.ic_top_back)
        setLogoutIcon(R.drawable.ic_log_out)
        setToolbarTitle(getString(R.string.confirmation_details) + " (" + getString(R.string.qr_code) + ")")
        // Throws if the arguments lack a QrPaymentDetailsModel under DETAILS_KEY. The title above
        // does not depend on the model, so it is set before this line.
        model = arguments?.getSerializable(AppHelper.DETAILS_KEY) as QrPaymentDetailsModel

        // Email starts checked, so a user who changes nothing gets the OTP by email.
        view.findViewById<RadioButton>(R.id.rb_otp_type_email).isChecked = true
        view.findViewById<TextView>(R.id.tv_transfer_from_account).text = model.accountNumber
        // The figure shown is totalAmount in accountCurrency, the same pair the OTP request
        // carries.
        view.findViewById<TextView>(R.id.tv_transfer_amount).text =
            model.totalAmount.toCommaSeparatedString() + " " + model.accountCurrency
        view.findViewById<TextView>(R.id.tv_transfer_narration).text = model.remarks

        val rows = view.findViewById<LinearLayout>(R.id.dynamicItemLayout)
        // The shared container is emptied and then given exactly one row, the QR id.
        rows.removeAllViews()
        val row = layoutInflater.inflate(R.layout.details_row, rows, false)
        row.findViewById<TextView>(R.id.titleKey).text = getString(R.string.qr_id) + " :"
        row.findViewById<TextView>(R.id.titleValue).text = model.qrId
        rows.addView(row)

        view.findViewById<View>(R.id.btn_own_fund_transfer_next).setOnClickListener {
            val request = QrOtpRequest()
            // The OTP is requested for the total amount, matching what the screen shows.
            request.amount = model.totalAmount
            request.currency = model.accountCurrency
            // Any checked id other than the SMS and email buttons, including -1 when none is
            // checked, selects AppHelper.BOTH.
            request.tokenResponseType = when (view.findViewById<RadioGroup>(R.id.radio_group).checkedRadioButtonId) {
                R.id.rb_otp_type_sms -> AppHelper.SMS
                R.id.rb_otp_type_email -> AppHelper.EMAIL
                else -> AppHelper.BOTH
            }
            getPresenter().submitQrOtp(request)
        }
    }

    override fun getOtpCallback(otpResponse: OnDemandTokenResponse) {
        // The session id is set on the model before bundling, so QRPaymentOtpFragment receives it
        // with the model.
        model.twoFactorSessionId = otpResponse.items.tfSessionId
        val fragment = QRPaymentOtpFragment()
        fragment.arguments = bundleOf(AppHelper.DETAILS_KEY to model)
        // Hands the OTP screen to the host through toggleCallback; when that callback is null,
        // nothing opens.
        toggleCallback()?.onFirstToggle(fragment, true)
    }
}
