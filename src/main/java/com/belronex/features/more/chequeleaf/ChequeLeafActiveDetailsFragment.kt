/*
 * Second step of cheque leaf activation: it reads the request built by the entry screen from the
 * fragment arguments, lets the user pick a delivery channel for a one-time token, and asks the
 * presenter for that token. When the token reply arrives through getOtpCallback, its session id is
 * written into the same model. That model is then handed on to the OTP screen. The model field is
 * shared between onViewCreated, which must run first to fill it, and the callback.
 */
package com.belronex.features.more.chequeleaf

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import com.belronex.features.more.MoreBaseFragment
import com.belronex.models.ChequeLeafActiveRequest
import com.belronex.models.twofactor.OnDemandTokenResponse
import com.belronex.models.twofactor.RSATokenRequest
import com.belronex.utils.AppHelper
import belronex.com.R
import org.jetbrains.anko.sdk27.coroutines.onClick

class ChequeLeafActiveDetailsFragment : MoreBaseFragment() {

    var model = ChequeLeafActiveRequest()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_cheque_leaf_active_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setActionBarLeftIcon(R.drawable.ic_top_back)
        setActionBarRightIcon(R.drawable.ic_log_out)
        setActionBarTitle(getString(R.string.cheque_leaf_active_details))


        // Email is preselected, so the radio group normally has a checked button when Next is
        // pressed.
        requireView().findViewById<RadioButton>(R.id.rb_otp_type_email).isChecked = true

        // A missing or differently typed argument makes this cast throw, so the entry screen must
        // put a ChequeLeafActiveRequest under AppHelper.DETAILS_KEY.
        model = arguments?.getSerializable(AppHelper.DETAILS_KEY) as ChequeLeafActiveRequest

        // Next asks for a token by the chosen channel; the reply opens the OTP screen.
        requireView().findViewById<View>(R.id.btn_card_activation_details_next).onClick {
            val checkedId = requireView().findViewById<RadioGroup>(R.id.radio_group).checkedRadioButtonId
            val radioButton = requireView().findViewById<RadioButton>(checkedId)
            val request = RSATokenRequest()
            // Matching is by the displayed label text. A button labelled with the sms string maps
            // to AppHelper.SMS, one labelled with the email string maps to AppHelper.EMAIL, and
            // any other label falls through to AppHelper.BOTH.
            request.tokenResponseType = when (radioButton.text) {
                getString(R.string.sms) -> AppHelper.SMS
                getString(R.string.email) -> AppHelper.EMAIL
                else -> AppHelper.BOTH
            }
            presenter.requestRsaToken(request)
        }


    }

    override fun getOtpCallback(otpResponse: OnDemandTokenResponse) {
        // The session id travels inside the serialized model to the OTP screen, together with the
        // cheque fields from the entry screen.
        model.twoFactorSessionId = otpResponse.items.tfSessionId
        val fragment = ChequeLeafActiveOtpFragment()
        val bundle = Bundle()
        bundle.putSerializable(AppHelper.DETAILS_KEY, model)
        fragment.arguments = bundle
        myCommunicator?.onFirstToggle(fragment, true)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

}//end Class
