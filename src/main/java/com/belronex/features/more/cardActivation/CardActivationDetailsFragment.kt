/*
 * Shows the activation details from its arguments as key/value rows and lets the user choose how
 * the one-time token is delivered. On next, the checked radio button sets the token type that is
 * sent through the presenter's sendToken. When getOtpCallback receives the token response, the
 * two-factor session id is added to the same model. That model is then passed on to
 * CardActivationOtpFragment under DETAILS_KEY.
 */
package com.belronex.features.more.cardActivation

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.belronex.features.more.MoreBaseFragment
import com.belronex.models.cardActivationRequest.CardActivationDetailsModel
import com.belronex.models.twofactor.OnDemandTokenResponse
import com.belronex.models.twofactor.RSATokenRequest
import com.belronex.utils.AppHelper
import belronex.com.R
import org.jetbrains.anko.sdk27.coroutines.onClick

class CardActivationDetailsFragment: MoreBaseFragment() {

    var model:CardActivationDetailsModel = CardActivationDetailsModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_card_activation_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setLeftIcon(R.drawable.ic_top_back)
        setRightIcon(R.drawable.ic_log_out)
        val title = getString(R.string.card_activation_details)
        setTitle(title)

        // Email is preselected so the group already has a checked button when the click handler
        // looks it up.
        requireView().findViewById<RadioButton>(R.id.rb_otp_type_email).isChecked = true
        // A missing or differently typed argument makes this cast throw, so callers must put the
        // model under DETAILS_KEY.
        model = arguments?.getSerializable(AppHelper.DETAILS_KEY) as CardActivationDetailsModel
        addDynamicView()

        requireView().findViewById<View>(R.id.btn_card_activation_details_next).onClick {
            val rgOptionType = requireView().findViewById<RadioGroup>(R.id.radio_group)
            val checkId = rgOptionType.getCheckedRadioButtonId()
            val selectedRadioButton:RadioButton = requireView().findViewById(checkId)
            // Token delivery channel follows the selected radio button's label
            getPresenter().sendToken(RSATokenRequest().apply {
                // Matching is by displayed text against string resources, so a button whose label
                // is neither the sms nor the email string maps to BOTH.
                if(selectedRadioButton.text == getString(R.string.sms))
                    setTokenResponseType(AppHelper.SMS)
                else if(selectedRadioButton.text == getString(R.string.email))
                    setTokenResponseType(AppHelper.EMAIL)
                else
                    setTokenResponseType(AppHelper.BOTH)
            })
        }
    }

    @SuppressLint("SetTextI18n")
    private fun addDynamicView(){
        // Cleared first so the layout holds one row per entry of the current details list.
        requireView().findViewById<LinearLayout>(R.id.dynamicItemLayout).removeAllViews()
        for (i in model.getDetailsList()){
            val inflater = activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val addView: View = inflater.inflate(R.layout.details_row, null)
            val titleKey = addView.findViewById<TextView>(R.id.titleKey)
            val titleValue = addView.findViewById<TextView>(R.id.titleValue)
            // Each entry becomes one row, with its placeholder as the key text and its placeholder
            // value as the value text.
            titleKey!!.text = i.getPlaceHolder()
            titleValue!!.text = i.getPlaceHolderValue()
            requireView().findViewById<LinearLayout>(R.id.dynamicItemLayout).addView(addView)
        }
    }

    override fun getOtpCallback(otpResponse: OnDemandTokenResponse) {
        val fragment = CardActivationOtpFragment()
        val bundle = Bundle()
        // The session id from the token response is stored on the model so the OTP screen's
        // activation request carries it.
        model.setTwoFactorSessionId(otpResponse.getItems().getTfSessionId())
        bundle.putSerializable(AppHelper.DETAILS_KEY, model)
        fragment.arguments = bundle
        // Nothing is shown when no toggle callback is set.
        getToggleCallback()?.onFirstToggle(fragment, true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
