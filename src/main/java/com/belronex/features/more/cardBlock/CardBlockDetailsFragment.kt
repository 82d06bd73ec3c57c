/*
 * Shows the confirmation step before a card block and starts the OTP request for it. The received
 * CardBlockDetailsModel is rendered as key/value rows, and its title is added to the action bar.
 * Tapping Next turns the checked radio button into a token response type and passes an
 * RSATokenRequest to getTokenRequester(). getOtpCallback receives the OnDemandTokenResponse,
 * stores its session id in the same model and forwards the model to CardblockOtpFragment. The
 * model therefore carries state from this screen to the OTP screen.
 */
package com.belronex.features.more.cardBlock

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
import com.belronex.models.cardBlock.CardBlockDetailsModel
import com.belronex.models.twofactor.OnDemandTokenResponse
import com.belronex.models.twofactor.RSATokenRequest
import com.belronex.utils.AppHelper
import belronex.com.R
import org.jetbrains.anko.sdk27.coroutines.onClick

class CardBlockDetailsFragment : MoreBaseFragment() {

    var model: CardBlockDetailsModel = CardBlockDetailsModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_card_block_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarLeftIcon(R.drawable.ic_top_back)
        setActionBarRightIcon(R.drawable.ic_log_out)
        setActionBarMidIcon(R.drawable.ic_home)
        // Email is preselected so the group already has a checked button when Next is tapped, and
        // the RadioButton cast in the click handler depends on that.
        requireView().findViewById<RadioButton>(R.id.rb_otp_type_email).isChecked = true

        // A missing bundle or DETAILS_KEY entry makes this non-null cast throw, and addDynamicView
        // and the title both need the model loaded first.
        model = arguments?.getSerializable(AppHelper.DETAILS_KEY) as CardBlockDetailsModel

        addDynamicView()

        // The model title is added in parentheses after the localized confirmation text.
        setActionBarTitle(getMessageText(R.string.confirmation_details) + " (${model.title})")

        val nextBtn = requireView().findViewById<View>(R.id.btn_own_fund_transfer_next)
        nextBtn.onClick {

            val radioGroup = requireView().findViewById<RadioGroup>(R.id.radio_group)
            val selectedId: Int = radioGroup.checkedRadioButtonId
            val radioButton = view?.findViewById<View>(selectedId) as RadioButton

            val requetModel = RSATokenRequest()
            // The choice is matched by the button's displayed label against the string resources.
            // A label equal to R.string.sms gives SMS, one equal to R.string.email gives EMAIL,
            // and any other label falls through to BOTH.
            if (radioButton.text == getString(R.string.sms)) {
                requetModel.tokenResponseType = AppHelper.SMS
            }else if (radioButton.text == getString(R.string.email)) {
                requetModel.tokenResponseType = AppHelper.EMAIL
            }else{
                requetModel.tokenResponseType = AppHelper.BOTH
            }

            getTokenRequester().requestToken(requetModel)
        }
    }


    @SuppressLint("SetTextI18n")
    private fun addDynamicView() {
        requireView().findViewById<LinearLayout>(R.id.dynamicItemLayout).removeAllViews()

        for (item in model.detailsList){
            val inflater = activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val rowView = inflater.inflate(R.layout.details_row, null)

            val titleKey:TextView = rowView.findViewById(R.id.titleKey)
            val titleValue:TextView = rowView.findViewById(R.id.titleValue)
            titleKey.text = item.placeHolder
            titleValue.text = item.placeHolderValue

            requireView().findViewById<LinearLayout>(R.id.dynamicItemLayout).addView(rowView)
        }
    }

    /**
     * The model is mutated in place, so the OTP fragment gets the original details plus the
     * session id.
     */
    override fun getOtpCallback(otpResponse: OnDemandTokenResponse) {
        val otpFragment = CardblockOtpFragment()
        val bundle = Bundle()
        model.twoFactorSessionId = otpResponse.items.tfSessionId

        bundle.putSerializable(AppHelper.DETAILS_KEY, model)
        otpFragment.arguments = bundle
        // The OTP screen is handed to the host through myCommunicator. When it is null, no screen
        // change happens.
        myCommunicator?.onFirstToggle(otpFragment, true)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
