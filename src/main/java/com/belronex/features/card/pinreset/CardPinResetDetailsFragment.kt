/*
 * Shows the card PIN reset details passed in through the fragment arguments, lets the user pick
 * how the one-time password is delivered, and asks the presenter for it. The shared model is read
 * from the arguments in onViewCreated, drawn as label and value rows, and later reused in
 * getOtpCallback. When the token response arrives, its session id is written onto that same model,
 * which then becomes the argument of the next step, CardPinResetOtpFragment.
 */
package com.belronex.features.card.pinreset

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.belronex.features.more.MoreBaseFragment
import com.belronex.models.cardPinReset.CardPinResetDetailsModel
import com.belronex.models.twofactor.OnDemandTokenResponse
import com.belronex.models.twofactor.RSATokenRequest
import com.belronex.utils.AppHelper
import kotlinx.android.synthetic.main.fragment_card_block_details.*
import belronex.com.R
import org.jetbrains.anko.find
import org.jetbrains.anko.sdk27.coroutines.onClick

class CardPinResetDetailsFragment : MoreBaseFragment() {

    /**
     * Replaced by the argument copy in onViewCreated; getOtpCallback then adds the session id to
     * it before passing it on.
     */
    var model: CardPinResetDetailsModel = CardPinResetDetailsModel()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_card_block_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBackIcon(R.drawable.ic_top_back)
        setLogoutIcon(R.drawable.ic_log_out)
        setHomeIcon(R.drawable.ic_home)

        //show email radio button selected default
        rb_otp_type_email.isChecked = true

        val bundle = arguments
        // The arguments must carry a CardPinResetDetailsModel under DETAILS_KEY, or the cast to
        // the non-null type fails.
        model = bundle?.getSerializable(AppHelper.DETAILS_KEY) as CardPinResetDetailsModel
        // Must run after the model is assigned, since the rows are built from model.detailsList.
        addDynamicView()
        setToolbarTitle(getString(R.string.confirmation_details).toString() + " (" + model.title + ")")
        btn_own_fund_transfer_next.onClick {
            val radioGroup: RadioGroup = radio_group
            val selectedId = radioGroup.checkedRadioButtonId
            val radioButton = this@CardPinResetDetailsFragment.view?.findViewById<View>(selectedId) as RadioButton
            var requestModel = RSATokenRequest()
            // token delivery channel follows the selected radio button's label
            if (radioButton.text == getString(R.string.sms)) {
                requestModel.setTokenResponseType(AppHelper.SMS)
            } else if (radioButton.text == getString(R.string.email)) {
                requestModel.setTokenResponseType(AppHelper.EMAIL)
            } else {
                // Any checked button whose label is neither SMS nor email maps to both channels.
                requestModel.setTokenResponseType(AppHelper.BOTH)
            }
            getPresenter().requestOtp(requestModel)
        }
    }


    @SuppressLint("SetTextI18n")
    private fun addDynamicView() {
        // Clears earlier rows so that rebuilding the view does not show each detail twice.
        dynamicItemLayout.removeAllViews()
        for (item in model.detailsList) {
            val inflater = activity
                ?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflated without a parent, and then added to dynamicItemLayout as one row per detail
            // entry.
            val addView: View = inflater.inflate(R.layout.details_row, null)
            val titleKey = addView.find<TextView>(R.id.titleKey)
            val titleValue = addView.find<TextView>(R.id.titleValue)
            titleKey.text = item.placeHolder
            titleValue.text = item.placeHolderValue
            dynamicItemLayout.addView(addView)
        }
    }

    override fun getOtpCallback(otpResponse: OnDemandTokenResponse) {
        val optFragment = CardPinResetOtpFragment()
        val bundle = Bundle()
        // The session id is stored before serializing, so the OTP fragment receives it inside the
        // same model.
        model.twoFactorSessionId = otpResponse.items.tfSessionId
        bundle.putSerializable(AppHelper.DETAILS_KEY, model)
        optFragment.arguments = bundle
        getToggleCallback()?.onFirstToggle(optFragment, true)

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
