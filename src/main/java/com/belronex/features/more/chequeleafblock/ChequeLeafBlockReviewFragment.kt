/*
 * Shows a cheque stop-payment request, read from the fragment arguments, as label and value rows,
 * then asks the presenter for a one-time token on the channel picked in the radio group. The token
 * reply arrives in getOtpCallback. That callback writes the session id into the same model that
 * onViewCreated read, so it must run after onViewCreated. It then hands that model to
 * ChequeLeafBlockOtpFragment under the same DETAILS_KEY.
 */
package com.belronex.features.more.chequeleafblock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.belronex.features.more.MoreBaseFragment
import com.belronex.models.ChequeLeafBlockRequest
import com.belronex.models.twofactor.OnDemandTokenResponse
import com.belronex.models.twofactor.RSATokenRequest
import com.belronex.utils.AppHelper
import com.belronex.utils.toCommaSeparatedString
import belronex.com.R
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * Review of a stop-payment request with the OTP channel choice; the token reply opens
 * ChequeLeafBlockOtpFragment with the request.
 */
class ChequeLeafBlockReviewFragment : MoreBaseFragment() {

    /**
     * Holds the request from the arguments once onViewCreated has run. getOtpCallback adds the
     * session id to this same object before passing it on.
     */
    var model = ChequeLeafBlockRequest()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_card_block_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarTitle(getString(R.string.confirmation_details) + " (${getString(R.string.cheque_leaf_block)})")
        setActionBarLeftIcon(R.drawable.ic_top_back)
        setActionBarRightIcon(R.drawable.ic_log_out)
        // Pre-selects email as the OTP channel, so the Next handler finds a checked button on its
        // first use.
        requireView().findViewById<RadioButton>(R.id.rb_otp_type_email).isChecked = true

        // Cast without a null check: the fragment must be opened with a ChequeLeafBlockRequest
        // under DETAILS_KEY, or this line throws.
        model = arguments?.getSerializable(AppHelper.DETAILS_KEY) as ChequeLeafBlockRequest

        val rows = requireView().findViewById<LinearLayout>(R.id.dynamicItemLayout)
        // Drops any children the layout already holds, so only the five rows built below are
        // shown.
        rows.removeAllViews()
        listOf(
            getString(R.string.account_number_colon) to model.accountNumber,
            getString(R.string.first_leaf_number_colon) to model.firstLeafNumber,
            getString(R.string.last_leaf_number_colon) to model.lastLeafNumber,
            getString(R.string.amount_colon) to model.amount.toCommaSeparatedString(),
            getString(R.string.reason_colon) to model.remarks
        ).forEach { (key, value) ->
            val row = layoutInflater.inflate(R.layout.details_row, rows, false)
            row.findViewById<TextView>(R.id.titleKey).text = key
            row.findViewById<TextView>(R.id.titleValue).text = value
            rows.addView(row)
        }

        requireView().findViewById<View>(R.id.btn_own_fund_transfer_next).onClick {
            val checkedId = requireView().findViewById<RadioGroup>(R.id.radio_group).checkedRadioButtonId
            val radioButton = requireView().findViewById<RadioButton>(checkedId)
            val request = RSATokenRequest()
            // The channel is chosen by comparing the checked button's label with the sms and email
            // strings. Any other label maps to BOTH.
            request.tokenResponseType = when (radioButton.text) {
                getString(R.string.sms) -> AppHelper.SMS
                getString(R.string.email) -> AppHelper.EMAIL
                else -> AppHelper.BOTH
            }
            presenter.requestRsaToken(request)
        }
    }

    override fun getOtpCallback(otpResponse: OnDemandTokenResponse) {
        // The session id ties the OTP the user types next to this request. It travels inside the
        // serialised model.
        model.twoFactorSessionId = otpResponse.items.tfSessionId
        val fragment = ChequeLeafBlockOtpFragment()
        val bundle = Bundle()
        bundle.putSerializable(AppHelper.DETAILS_KEY, model)
        fragment.arguments = bundle
        // With no communicator attached, nothing is opened.
        myCommunicator?.onFirstToggle(fragment, true)
    }
}
