/*
 * Shows the confirmation details of a credit card request and asks for a one-time code to be sent
 * by the channel the user picks. The model comes in through the arguments and must be read before
 * the detail rows and the title are built from it. The next button maps the checked radio button
 * to a delivery type and asks the presenter to generate the code. getOtpCallback then copies the
 * returned two-factor session id onto the model and opens the OTP entry screen with it.
 */
package com.belronex.features.more.cardManagement.creditCardRequest

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import com.belronex.features.more.MoreBaseFragment
import com.belronex.models.cardBlock.CreditCardRequestDetailsModel
import com.belronex.models.twofactor.OnDemandTokenResponse
import com.belronex.models.twofactor.RSATokenRequest
import com.belronex.utils.AppHelper
import org.jetbrains.anko.sdk27.coroutines.onClick
import kotlinx.android.synthetic.main.fragment_card_block_details.*
import belronex.com.R

class CreditCardRequestDetailsFragment : MoreBaseFragment() {

    var model : CreditCardRequestDetailsModel = CreditCardRequestDetailsModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_card_block_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setLeftIcon(R.drawable.ic_top_back)
        setRightIcon(R.drawable.ic_log_out)
        // Email is preselected so that checkedRadioButtonId always refers to a real button when
        // the next button is pressed.
        rb_otp_type_email.isChecked = true
        model = arguments?.getSerializable(AppHelper.DETAILS_KEY) as CreditCardRequestDetailsModel
        addDynamicView()
        setTitle("${getString(R.string.confirmation_details)} (${model.title})")

        btn_own_fund_transfer_next.onClick {
            val selectedId = radio_group.checkedRadioButtonId
            // looked up in the fragment's current root view
            val radioButton: RadioButton = this@CreditCardRequestDetailsFragment.view?.findViewById<View>(selectedId) as RadioButton
            val requetModel = RSATokenRequest()
            // The channel is chosen by comparing the button label with string resources, so the
            // sms and email labels must match those strings exactly. Any other label, such as a
            // combined option, falls through to BOTH.
            if(radioButton.text == getString(R.string.sms)) requetModel.tokenResponseType = AppHelper.SMS
            else if(radioButton.text == getString(R.string.email)) requetModel.tokenResponseType = AppHelper.EMAIL
            else requetModel.tokenResponseType = AppHelper.BOTH
            presenter.generateCreditCardOtp(requetModel)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun addDynamicView(){
        // Old rows are cleared first, so rebuilding the view does not duplicate the list.
        dynamicItemLayout.removeAllViews()
        // Adds one key and value row per entry in detailsList, in list order, and adds no rows if
        // the list is empty.
        for (item in model.detailsList){
            val mInflater = activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = mInflater.inflate(R.layout.details_row, null)
            val titleKey = view.findViewById<TextView>(R.id.titleKey)
            val titleValue = view.findViewById<TextView>(R.id.titleValue)
            titleKey.text = item.placeHolder
            titleValue.text = item.placeHolderValue
            dynamicItemLayout.addView(view)
        }
    }

    override fun getOtpCallback(otpResponse: OnDemandTokenResponse) {
        val fragment = CredirCardRequestOtpFragment()
        val bundle = Bundle()
        // The session id is stored on the model so that the OTP screen can send it together with
        // the entered passCode.
        model.twoFactorSessionId = otpResponse.items.tfSessionId
        bundle.putSerializable(AppHelper.DETAILS_KEY, model)
        fragment.arguments = bundle
        toggleCallback?.onFirstToggle(fragment,true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
