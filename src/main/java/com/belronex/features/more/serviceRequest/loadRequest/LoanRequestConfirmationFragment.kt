/*
 * Shows the loan request details received in the arguments as key/value rows, lets the user pick
 * how the one-time token is delivered, and requests that token. `onViewCreated` must load `model`
 * before `addDynamicView` reads it. When the token response arrives, `getOtpCallback` stores its
 * two-factor session id in the same `model` and passes it on to
 * `LoanRequestOtpValidationFragment`.
 */
package com.belronex.features.more.serviceRequest.loadRequest

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView

import com.belronex.features.more.MoreBaseFragment
import com.belronex.models.loanRequest.LoanRequestDetails
import com.belronex.models.twofactor.OnDemandTokenResponse
import com.belronex.models.twofactor.RSATokenRequest
import com.belronex.utils.AppHelper
import belronex.com.R
import app.callback.ToggleCallback
import org.jetbrains.anko.sdk27.coroutines.onClick
import kotlinx.android.synthetic.main.loan_request_confirmation.*
import org.jetbrains.anko.bundleOf
import org.jetbrains.anko.find

class LoanRequestConfirmationFragment : MoreBaseFragment() {

    /**
     * Holds the details that are displayed and later forwarded; the default instance is replaced
     * from the arguments in `onViewCreated`.
     */
    var model = LoanRequestDetails()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.loan_request_confirmation, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setLeftIcon(R.drawable.ic_top_back)
        setToolbarTitle("${getString(R.string.confirmation_details)}(${getString(R.string.loan_request)})")
        setRightIcon(R.drawable.ic_log_out)
        // Must run before `addDynamicView`, which builds its rows from this model's
        // `displayHashMap`.
        model = arguments?.getSerializable(AppHelper.DETAILS_KEY) as LoanRequestDetails
        addDynamicView()
        // Pre-selecting email means the radio group already has a checked button when next is
        // pressed.
        rb_otp_type_email.isChecked = true

        btn_next.onClick {



            val selectedId = radio_group.checkedRadioButtonId
            val radio = this@LoanRequestConfirmationFragment.view?.findViewById<View>(selectedId) as RadioButton

            // The token delivery channel follows the selected radio button's label
            val requetModel = RSATokenRequest()
            // For example, a checked button labelled with the `email` string sets `EMAIL`; a label
            // matching neither string falls through to `BOTH`.
            when {
                radio.text == getString(R.string.sms) -> requetModel.setTokenResponseType(AppHelper.SMS)
                radio.text == getString(R.string.email) -> requetModel.setTokenResponseType(AppHelper.EMAIL)
                else -> requetModel.setTokenResponseType(AppHelper.BOTH)
            }
            getOtpPresenter().requestOnDemandToken(requetModel)
        }

    }

    @SuppressLint("SetTextI18n")
    private fun addDynamicView() {
        // Clearing first stops rows from doubling when the view is created again.
        dynamicItemLayout.removeAllViews()
        // Each map entry becomes one row, with the key shown as "key :" and the value beside it.
        model.displayHashMap.onEach {
            val inflater = activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val customView = inflater.inflate(R.layout.details_row, null)
            val givenKey = customView.find<TextView>(R.id.titleKey)
            givenKey.text = "${it.key} :"

            val givenValue = customView.find<TextView>(R.id.titleValue)
            givenValue.text = it.value

            dynamicItemLayout.addView(customView)
        }
    }

    override fun getOtpCallback(otpResponse: OnDemandTokenResponse) {
        val fragment = LoanRequestOtpValidationFragment()
        // The session id is written before bundling so the validation fragment receives it with
        // the details.
        model.setTwoFactorSessionId(otpResponse.items.tfSessionId)
        val bundle = bundleOf(AppHelper.DETAILS_KEY to model)
        fragment.arguments = bundle
        val toggle: ToggleCallback? = getToggleCallback()
        // If no toggle callback is available, the call is skipped and no navigation happens.
        toggle?.onFirstToggle(fragment, true)
    }

}
