/*
 * Shows the pay order carried in the arguments as label and value rows, then requests an OTP on
 * the selected channel. The recipient rows are added only when the order is not for the customer's
 * own receipt. The token reply arrives in getOtpCallback, which stamps the session id on the same
 * model and opens PayOrderOtpValidationFragment with it.
 */
package com.belronex.features.more.serviceRequest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import com.belronex.features.more.MoreBaseFragment
import com.belronex.models.PayOrderDetails
import com.belronex.models.twofactor.OnDemandTokenResponse
import com.belronex.models.twofactor.RSATokenRequest
import com.belronex.utils.AppHelper
import com.belronex.utils.toCommaSeparatedString
import kotlinx.android.synthetic.main.loan_request_confirmation.*
import belronex.com.R
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * Review step of a pay order: shows what the form collected and asks for the OTP on the chosen
 * channel; the OTP screen then sends the order with the session id set here.
 */
class PayOrderReviewFragment : MoreBaseFragment() {

    /**
     * Set from the arguments in onViewCreated. getOtpCallback relies on that having happened.
     */
    private var model = PayOrderDetails()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.loan_request_confirmation, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarLeftIcon(R.drawable.ic_top_back)
        setActionBarTitle("${getString(R.string.confirmation_details)}(${getString(R.string.pay_order)})")
        setActionBarRightIcon(R.drawable.ic_log_out)

        // The fragment must be opened with a PayOrderDetails under DETAILS_KEY, or this cast
        // throws.
        model = arguments?.getSerializable(AppHelper.DETAILS_KEY) as PayOrderDetails
        showRows()
        rb_otp_type_email.isChecked = true

        btn_next.onClick {
            val request = RSATokenRequest()
            // The channel is chosen by button id: the SMS and email ids map directly, and any
            // other id maps to BOTH.
            request.tokenResponseType = when (radio_group.checkedRadioButtonId) {
                R.id.rb_otp_type_sms -> AppHelper.SMS
                R.id.rb_otp_type_email -> AppHelper.EMAIL
                else -> AppHelper.BOTH
            }
            presenter.requestToken(request)
        }
    }

    private fun showRows() {
        // A linked map keeps insertion order, so rows appear as listed here and any recipient rows
        // follow the narration.
        val rows = linkedMapOf(
            getString(R.string.account_no) to model.fromAccount,
            getString(R.string.amount) to "${model.amount.toCommaSeparatedString()} ${model.currency}",
            getString(R.string.receive_by) to model.receiveBy,
            getString(R.string.narration) to model.remarks
        )
        // Any receive-by value other than PayOrderOptionType_Own adds four recipient rows. A label
        // string equal to an earlier one would overwrite that row instead of adding one.
        if (model.receiveBy != AppHelper.PayOrderOptionType_Own) {
            rows[getString(R.string.recipient_name)] = model.receiverName
            rows[getString(R.string.recipient_address)] = model.receiverAddress
            rows[getString(R.string.recipient_phone_no)] = model.receiverPhoneNumber
            rows[getString(R.string.recipient_nid)] = model.receiverNid
        }
        dynamicItemLayout.removeAllViews()
        rows.forEach { (key, value) ->
            val row = layoutInflater.inflate(R.layout.details_row, dynamicItemLayout, false)
            // The colon is added here, so these label strings are used without one.
            row.findViewById<TextView>(R.id.titleKey).text = "$key :"
            row.findViewById<TextView>(R.id.titleValue).text = value
            dynamicItemLayout.addView(row)
        }
    }

    override fun getOtpCallback(otpResponse: OnDemandTokenResponse) {
        model.twoFactorSessionId = otpResponse.items.tfSessionId
        val fragment = PayOrderOtpValidationFragment()
        // bundleOf stores the model as a Serializable, matching the way this screen itself read
        // it.
        fragment.arguments = bundleOf(AppHelper.DETAILS_KEY to model)
        myCommunicator?.onFirstToggle(fragment, true)
    }
}
