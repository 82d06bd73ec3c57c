/*
 * Shows a confirmation screen for a bill payment and asks the server for a one-time token before
 * payment. The BillsPayDetailsModel arrives in the fragment arguments and replaces the model field
 * in onViewCreated. That model supplies the labels, the from-account text and one key/value row
 * per detail item. It also supplies the fields of the OtpWithAmount request sent when Next is
 * pressed. getOtpCallback then writes the returned two-factor session id onto the same model and
 * passes it to BillsPayOtpFragment. The model must therefore be loaded before the button or the
 * callback use it.
 */
package com.belronex.features.billsPay.input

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
import com.belronex.features.billsPay.BillPayBaseFragment
import com.belronex.models.DetailsModel
import com.belronex.models.OtpWithAmount
import com.belronex.models.billpay.BillsPayDetailsModel
import com.belronex.models.twofactor.OnDemandTokenResponse
import com.belronex.utils.AppHelper
import com.belronex.utils.toCommaSeparatedString
import belronex.com.R
import org.jetbrains.anko.find
import org.jetbrains.anko.sdk27.coroutines.onClick

class BillsPayDetailsFragment : BillPayBaseFragment() {
    /**
     * Holds an empty placeholder until onViewCreated loads the real model from the arguments.
     */
    var model = BillsPayDetailsModel()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_own_bank_account_transfer_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarLeftIcon(R.drawable.ic_top_back)
        setActionBarRightIcon(R.drawable.ic_log_out)
        requireView().findViewById<LinearLayout>(R.id.amount_layout).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.amount_divider).visibility=View.GONE
        // Preselecting email gives the group a checked button for the Next handler to read.
        requireView().findViewById<RadioButton>(R.id.rb_otp_type_email).isChecked=true
        // Callers must store a BillsPayDetailsModel under DETAILS_KEY, because a missing argument
        // makes this non-null cast throw.
        model = arguments?.getSerializable(AppHelper.DETAILS_KEY) as BillsPayDetailsModel
        setActionBarTitle(getMessageText(R.string.confirmation_details) + "( " + model.billPayName + " )")
        addDynamicView()
        requireView().findViewById<LinearLayout>(R.id.narration_layout).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_transfer_from_account).text = model.fromAccount
        requireView().findViewById<TextView>(R.id.tv_transfer_amount).text = model.amount.toCommaSeparatedString()
        requireView().findViewById<TextView>(R.id.tv_transfer_narration).text = model.remarks
        requireView().findViewById<View>(R.id.btn_own_fund_transfer_next).onClick {
            val radioGroup = requireView().findViewById<RadioGroup>(R.id.radio_group)
            val radioButtonID = radioGroup.checkedRadioButtonId
            val radioButton: RadioButton = requireView().findViewById(radioButtonID)
            // The request carries only amount, item reference, currency and the bill-pay flag from
            // the model; the remaining details stay on the model for the next screen.
            val requetModel = OtpWithAmount()
            requetModel.amount = model.amount
            requetModel.itemRef = model.itemRef
            requetModel.currency = model.currency
            requetModel.forBillPay = true
            // The checked radio button's label selects how the token is delivered
            if (radioButton.text == getString(R.string.sms)) {
                requetModel.tokenResponseType = AppHelper.SMS
            } else if (radioButton.text == getString(R.string.email)) {
                requetModel.tokenResponseType = AppHelper.EMAIL
            } else {
                // Any label matching neither the SMS nor the email string falls through to BOTH.
                requetModel.tokenResponseType = AppHelper.BOTH
            }
            // The token response is handled by getOtpCallback, which moves the flow to the OTP
            // screen.
            logOutAndRedirect().requestForSendTransferAccountOTP(requetModel)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun addDynamicView() {
        // Clearing first makes the container hold exactly one row per current detail, and an empty
        // detailsList leaves it empty.
        requireView().findViewById<LinearLayout>(R.id.dynamicItemLayout).removeAllViews()
        for (item: DetailsModel in model.detailsList) {
            val inflater: LayoutInflater = activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // With a null parent, the row's root layout attributes are not applied, and addView
            // gives it default LinearLayout params.
            val dynamicView: View = inflater.inflate(R.layout.details_row, null)
            val titleKey = dynamicView.find<TextView>(R.id.titleKey)
            val titleValue = dynamicView.find<TextView>(R.id.titleValue)
            // For example, a placeholder of "Meter No" is shown as "Meter No :".
            titleKey.text = item.placeHolder + " :"
            titleValue.text = item.placeHolderValue
            requireView().findViewById<LinearLayout>(R.id.dynamicItemLayout).addView(dynamicView)
        }
    }

    override fun getOtpCallback(otpResponse: OnDemandTokenResponse) {
        val fragment = BillsPayOtpFragment()
        val bundle = Bundle()
        // The session id is kept on the model so the OTP screen submits it together with the
        // entered code.
        model.twoFactorSessionId = otpResponse.items.tfSessionId
        bundle.putSerializable(AppHelper.DETAILS_KEY, model)
        fragment.arguments = bundle
        // If myCommunicator is null, no navigation happens.
        myCommunicator?.onFirstToggle(fragment, true)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

}
