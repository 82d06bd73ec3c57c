/*
 * Shows a confirmation screen for a card bill payment, built from a CreditCardDetailsModel passed
 * in the fragment arguments, then starts a one-time password step. onViewCreated loads the model,
 * fills the fixed fields and the extra detail rows, and wires the next button to send an OTP
 * request. The delivery channel for that OTP comes from the checked radio button. When the
 * response arrives through getOtpCallback, its session id is stored on the same model, which is
 * passed on to CreditCardOtpFragment.
 */
package com.belronex.features.billsPay.payment.card

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import com.belronex.features.billsPay.BillPayBaseFragment
import com.belronex.models.OtpWithAmount
import com.belronex.models.billpay.CreditCardDetailsModel
import com.belronex.models.twofactor.OnDemandTokenResponse
import com.belronex.utils.AppHelper
import com.belronex.utils.toCommaSeparatedString
import kotlinx.android.synthetic.main.credit_card_details.*
import belronex.com.R
import org.jetbrains.anko.find
import org.jetbrains.anko.sdk27.coroutines.onClick

class CreditCardDetailsFragment : BillPayBaseFragment() {

    /**
     * Placeholder until onViewCreated replaces it with the model from the arguments; the click
     * handler and getOtpCallback read the replaced instance.
     */
    var model = CreditCardDetailsModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.credit_card_details, container, false)


    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarLeftIcon(R.drawable.ic_top_back)
        setActionBarRightIcon(R.drawable.ic_log_out)
        rb_otp_type_email.isChecked = true
        // The arguments must hold the model under DETAILS_KEY before any field below is read.
        model = arguments?.getSerializable(AppHelper.DETAILS_KEY) as CreditCardDetailsModel
        setActionBarTitle("${getString(R.string.confirmation_details)}( ${model.getCategoryName()} )")

        // Category 501 shows the own-card block; any other category hides it and lists the model's
        // detail rows instead.
        if (model.getCatId() == 501) {
            own_card_info.visibility = View.VISIBLE
        } else {
            own_card_info.visibility = View.GONE
            addDynamicView()
        }

        tv_transfer_from_account.text = model.getFromAccount()
        tv_transfer_narration.text = model.getRemarks()
        tv_card_number.text = model.getCardNumber()
        tv_card_holder_name.text = model.getCardHolderName()
        tv_total_amount.text = model.getShowableAmount().toCommaSeparatedString()

        // Currency code "1" labels the amount BDT; any other value labels it USD.
        if (model.getCardCurrency() == "1") {
            payment_amount_key.text = "${getMessageText(R.string.payment_amount)} (" + getMessageText(R.string.bdt_uppercase) + ")"
        } else {
            payment_amount_key.text = "${getMessageText(R.string.payment_amount)} (" + getMessageText(R.string.usd_uppercase) + ")"
        }

        tv_payment_amount.text = model.getAmount().toCommaSeparatedString()

        btn_own_fund_transfer_next.onClick {
            val checkedId = radio_group.checkedRadioButtonId
            val radioButton = this@CreditCardDetailsFragment.view?.findViewById<View>(checkedId) as RadioButton
            val requetModel = OtpWithAmount()
            requetModel.setAmount(model.getAmount())
            requetModel.setItemRef(model.getItemRef())
            requetModel.setCurrency(model.getCurrency())
            // The channel is chosen by comparing the checked button's label with the localized
            // strings: the SMS label gives SMS, the email label gives EMAIL, and anything else
            // gives BOTH.
            if (radioButton.text == getMessageText(R.string.sms)) {
                requetModel.setTokenResponseType(AppHelper.SMS)
            } else if (radioButton.text == getMessageText(R.string.email)) {
                requetModel.setTokenResponseType(AppHelper.EMAIL)
            } else {
                requetModel.setTokenResponseType(AppHelper.BOTH)
            }
            // The response comes back through getOtpCallback.
            logOutAndRedirect().requestForSendTransferAccountOTP(requetModel)

        }

        addDynamicView()

    }

    @SuppressLint("SetTextI18n")
    private fun addDynamicView() {

        // Clearing first means each call shows exactly one row per detail entry.
        dynamicItemLayout.removeAllViews()

        model.getDetailsList().forEach {
            val inflater = activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val rowView = inflater.inflate(R.layout.details_row, null)
            val titleKey = rowView.find<TextView>(R.id.titleKey)
            val titleValue = rowView.find<TextView>(R.id.titleValue)
            // Each entry becomes one row with the placeholder as the key plus " :" and its value
            // beside it.
            titleKey.text = "${it.getPlaceHolder()} :"
            titleValue.text = it.getPlaceHolderValue()
            dynamicItemLayout.addView(rowView)
        }
    }


    override fun getOtpCallback(otpResponse: OnDemandTokenResponse) {
        val creditCardDetailsFragment = CreditCardOtpFragment()
        val detailBundle = Bundle()
        // The two-factor session id rides on the serialized model so the OTP screen receives it
        // with the other payment details.
        model.setTwoFactorSessionId(otpResponse.getItems().getTfSessionId())
        detailBundle.putSerializable(AppHelper.DETAILS_KEY, model)
        creditCardDetailsFragment.arguments = detailBundle
        // Does nothing if myCommunicator is null.
        myCommunicator?.onFirstToggle(creditCardDetailsFragment, true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
