/*
 * Shows the details of an account or card that passed validation and lets the user choose how a
 * one-time token is delivered: SMS, email or both. The arguments are read in onViewCreated. That
 * call needs the validation response under DETAILS_KEY and the strings "sign_up_tracking_no" and
 * "account_type". When getOtpCallback is invoked with the token response, the fragment opens
 * TagAccountOtpVarifyFragment. It passes on the two-factor session id, the same tracking number
 * and the same type.
 */
package com.belronex.features.more.tagAccountOrCard.accountOrCard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import com.belronex.features.more.MoreBaseFragment
import com.belronex.models.responsePojo.AccountDetailsValidationResponse
import com.belronex.models.twofactor.OnDemandTokenResponse
import com.belronex.models.twofactor.TagRSATokenRequest
import com.belronex.utils.AppHelper
import belronex.com.R
import org.jetbrains.anko.sdk27.coroutines.onClick

class AccountCardOtpFragment : MoreBaseFragment() {

    val TAG = "input_username_fragment"

    /**
     * This default is replaced in onViewCreated before setdata reads it. The cast there throws if
     * the argument is missing or has another type.
     */
    var model = AccountDetailsValidationResponse()
    var trackNo: String = ""
    var type: String=""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_tag_account_card_otp, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        model =
            arguments?.get(AppHelper.DETAILS_KEY) as AccountDetailsValidationResponse
        // The non-null assertions throw if the arguments or either key are absent.
        trackNo = arguments?.getString("sign_up_tracking_no")!!
        type= arguments?.getString("account_type")!!

        // Email is checked in advance, so the radio group already has a selected button when Next
        // is tapped.
        view.findViewById<RadioButton>(R.id.rb_otp_type_email).isChecked = true

        setActionBarRightIcon(R.drawable.ic_log_out)
        setActionBarLeftIcon(R.drawable.ic_top_back)

        // Any type other than TAG_ACCOUNT gets the credit-card title.
        if (type==AppHelper.TAG_ACCOUNT)
        {
            setActionBarTitle(getString(R.string.otp) + "(" + getString(R.string.tag_account) + ")")
        }
        else{
            setActionBarTitle(getString(R.string.otp) + "(" + getString(R.string.tag_credit_card) + ")")
        }


        view.findViewById<View>(R.id.btn_next).onClick {
            val radioId: Int = view.findViewById<RadioGroup>(R.id.radio_group).checkedRadioButtonId
            val radioSoundButton = view?.findViewById<View>(radioId) as RadioButton
            val requetModel = TagRSATokenRequest()

            // The delivery mode is found by comparing the button label with the localized strings.
            // Any label that matches neither SMS nor email is sent as BOTH, so the button texts
            // must stay in step with those string resources.
            if (radioSoundButton.text == getMessageText(R.string.sms)) {
                requetModel.tokenResponseType = AppHelper.SMS
            } else if (radioSoundButton.text == getMessageText(R.string.email)) {
                requetModel.tokenResponseType = AppHelper.EMAIL
            } else {
                requetModel.tokenResponseType = AppHelper.BOTH
            }
            requetModel.trackingNo = trackNo
            // The request carries only the delivery type and the tracking number. The reply
            // arrives through getOtpCallback.
            presenter.sendTokenRequest(requetModel)
        }

        view.findViewById<View>(R.id.btn_cancel).onClick {
            this@AccountCardOtpFragment.activity?.onBackPressed()
        }

        setdata()
    }

    /**
     * Fills the four detail views from model. It must run after model is assigned from the
     * arguments.
     */
    private fun setdata() {
        view?.findViewById<TextView>(R.id.tv_account_full_name)?.text=model.fullName
        view?.findViewById<TextView>(R.id.tv_account_email)?.text=model.emailAddress
        view?.findViewById<TextView>(R.id.tv_account_mobile_no)?.text=model.mobileNumber
        view?.findViewById<TextView>(R.id.tv_account_dob)?.text=model.dob
    }

    override fun getOtpCallback(otpResponse: OnDemandTokenResponse) {
        val f = TagAccountOtpVarifyFragment()
        // These keys must match what the verify screen reads. The tracking number and type are
        // passed on unchanged from this fragment's own arguments.
        val b = bundleOf(
            "two_factor_session_id" to otpResponse.items.tfSessionId,
            "sign_up_tracking_no" to trackNo,
            "account_type" to type)
        f.arguments = b
        myCommunicator?.onFirstToggle(f, true)
    }
}
