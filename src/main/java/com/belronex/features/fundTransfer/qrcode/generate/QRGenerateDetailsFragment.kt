/*
 * Shows the confirmation of a QR about to be generated and requests the OTP that guards it.
 * onViewCreated reads the QRGenerateDetailsModel from the arguments and fills the shared
 * transfer-details layout with the account, amount and narration, plus one key/value row per entry
 * of detailsList. The next button sends a QrOtpRequest through the presenter. The presenter
 * answers through getOtpCallback, which stores the two-factor session id on the model and passes
 * the model on to QRCodeOtpFragment.
 */
package com.belronex.features.fundTransfer.qrcode.generate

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
import com.belronex.models.qr.QRGenerateDetailsModel
import com.belronex.models.qr.QrOtpRequest
import com.belronex.models.twofactor.OnDemandTokenResponse
import com.belronex.utils.AppHelper
import com.belronex.utils.toCommaSeparatedString
import belronex.com.R

/**
 * Confirmation of a QR to generate (individual or group): the account, amount, narration and the
 * rows collected on the form; the OTP channel chosen here sends the OTP, then QRCodeOtpFragment.
 */
class QRGenerateDetailsFragment : TransferBaseFragment() {

    private var model = QRGenerateDetailsModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_own_bank_account_transfer_details, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBackIcon(R.drawable.ic_top_back)
        setLogoutIcon(R.drawable.ic_log_out)
        // Throws if the arguments lack a QRGenerateDetailsModel under DETAILS_KEY.
        model = arguments?.getSerializable(AppHelper.DETAILS_KEY) as QRGenerateDetailsModel
        setToolbarTitle(getString(R.string.confirmation_details) + " (" + model.categoryName + ")")

        // Email starts checked, so a user who changes nothing gets the OTP by email.
        view.findViewById<RadioButton>(R.id.rb_otp_type_email).isChecked = true
        view.findViewById<TextView>(R.id.tv_transfer_from_account).text = model.accountNumber
        view.findViewById<TextView>(R.id.tv_transfer_amount).text =
            model.amount.toCommaSeparatedString() + " " + model.currency
        view.findViewById<TextView>(R.id.tv_transfer_narration).text = model.remarks

        val rows = view.findViewById<LinearLayout>(R.id.dynamicItemLayout)
        // Empties whatever the shared layout placed in this container, so that only this model's
        // rows show.
        rows.removeAllViews()
        for (item in model.detailsList) {
            val row = layoutInflater.inflate(R.layout.details_row, rows, false)
            // Each row reads "placeHolder :" beside its value. An empty detailsList leaves the
            // container empty.
            row.findViewById<TextView>(R.id.titleKey).text = item.placeHolder + " :"
            row.findViewById<TextView>(R.id.titleValue).text = item.placeHolderValue
            rows.addView(row)
        }

        view.findViewById<View>(R.id.btn_own_fund_transfer_next).setOnClickListener {
            val request = QrOtpRequest()
            // Only the amount, currency and channel go to the server; the full model stays in this
            // fragment until the OTP reply arrives.
            request.amount = model.amount
            request.currency = model.currency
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
        // The session id is set before the model is bundled, so QRCodeOtpFragment receives the
        // model with it.
        model.dualVerification.twoFactorSessionId = otpResponse.items.tfSessionId
        val fragment = QRCodeOtpFragment()
        fragment.arguments = bundleOf(AppHelper.DETAILS_KEY to model)
        // Hands the OTP screen to the host through toggleCallback; when that callback is null,
        // nothing opens.
        toggleCallback()?.onFirstToggle(fragment, true)
    }
}
