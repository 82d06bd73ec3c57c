/*
 * Shows the confirmation screen for a mobile top-up and starts the one-time-password step. The
 * MobileTopUpDetailsModel arrives in the arguments under AppHelper.DETAILS_KEY. It fills the
 * title, the account and amount fields, and one inflated row for each detailsList entry. Pressing
 * Next turns the chosen delivery channel into an OtpWithAmount request. When getOtpCallback
 * receives the token response, the session id is written into the same model, which is then handed
 * to MobileTopUpOtpFragment.
 */
package com.belronex.features.billsPay.mobiletopup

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
import com.belronex.models.OtpWithAmount
import com.belronex.models.billpay.MobileTopUpDetailsModel
import com.belronex.models.twofactor.OnDemandTokenResponse
import com.belronex.utils.AppHelper
import com.belronex.utils.toCommaSeparatedString
import belronex.com.R
import org.jetbrains.anko.sdk27.coroutines.onClick

class MobileTopUpDetailsFragment : BillPayBaseFragment() {
    /**
     * Replaced in onViewCreated by the model from the arguments; this default instance only covers
     * the time before that.
     */
    var model = MobileTopUpDetailsModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(
            R.layout.fragment_own_bank_account_transfer_details,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarLeftIcon(R.drawable.ic_top_back)
        setActionBarRightIcon(R.drawable.ic_log_out)
        // Email is preselected so the radio group already has a checked id if the user taps Next
        // without choosing, which the RadioButton cast in the click handler relies on.
        this.requireView().findViewById<RadioButton>(R.id.rb_otp_type_email).isChecked = true
        val bundle = this.arguments
        // The arguments must carry the model under DETAILS_KEY, because the cast does not accept
        // null.
        model = bundle?.getSerializable(AppHelper.DETAILS_KEY) as MobileTopUpDetailsModel
        setActionBarTitle(getMessageText(R.string.confirmation_details) + "( " + model.billPayName + " )")

        addDynamicView()

        this.requireView().findViewById<LinearLayout>(R.id.narration_layout).visibility =
            View.GONE

        this.requireView().findViewById<TextView>(R.id.tv_transfer_from_account).text =
            model.fromAccount
        this.requireView().findViewById<TextView>(R.id.tv_transfer_amount).text =
            model.amount.toCommaSeparatedString()

        this.requireView().findViewById<TextView>(R.id.tv_transfer_narration).text = model.remarks

        this.requireView().findViewById<View>(R.id.btn_own_fund_transfer_next)
            .onClick {
                val selectedId: Int = requireView().findViewById<RadioGroup>(R.id.radio_group).checkedRadioButtonId
                val radioButton = this@MobileTopUpDetailsFragment.view?.findViewById<View>(selectedId) as RadioButton
                val requetModel = OtpWithAmount()
                requetModel.amount = model.amount
                requetModel.itemRef = model.itemRef
                requetModel.currency = model.currency

                // The channel is picked by comparing the button label to the localized strings:
                // the SMS label gives SMS, the email label gives EMAIL, and any other checked
                // button gives BOTH.
                if (radioButton.text == getString(R.string.sms))
                    requetModel.tokenResponseType = AppHelper.SMS
                else if (radioButton.text == getString(R.string.email))
                    requetModel.tokenResponseType = AppHelper.EMAIL
                else
                    requetModel.tokenResponseType = AppHelper.BOTH


                logOutAndRedirect().requestForSendTransferAccountOTP(requetModel)
            }

    }


    @SuppressLint("SetTextI18n")
    private fun addDynamicView() {
        // Rows are cleared first so that recreating the view, for example on returning to this
        // screen, does not add a second copy of every row.
        this.requireView().findViewById<LinearLayout>(R.id.dynamicItemLayout).removeAllViews()
        for (row in model.detailsList) {
            val inflater: LayoutInflater =
                activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view: View = inflater.inflate(R.layout.details_row, null)

            val titleKey = view.findViewById<TextView>(R.id.titleKey)!!
            val titleValue = view.findViewById<TextView>(R.id.titleValue)!!

            // Each label gets a trailing colon, so a placeholder of "Operator" is shown as
            // "Operator :" beside its value.
            titleKey.text = row.placeHolder + " :"
            titleValue.text = row.placeHolderValue

            this.requireView().findViewById<LinearLayout>(R.id.dynamicItemLayout).addView(view)
        }
    }

    override fun getOtpCallback(otpResponse: OnDemandTokenResponse) {
        val mobileTopUpOtpFragment = MobileTopUpOtpFragment()
        val bundle = Bundle()
        // The two-factor session id is stored on the model so the OTP screen can pass it on with
        // the passcode.
        model.twoFactorSessionId = otpResponse.items.tfSessionId
        bundle.putSerializable(AppHelper.DETAILS_KEY, model)
        mobileTopUpOtpFragment.arguments = bundle
        // Hands the updated model to the OTP screen through the host communicator; nothing happens
        // if no communicator is attached.
        myCommunicator?.onFirstToggle(mobileTopUpOtpFragment, true)
    }

}
