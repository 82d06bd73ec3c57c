/*
 * Shows the account or card number and leaf count from the ChequeBookDetailsModel passed in this
 * fragment's arguments, and lets the user choose how the one-time code is delivered. Tapping Next
 * sends an RSATokenRequest through the presenter. When getOtpCallback returns, the token session
 * id is stored on the same model, and the model is passed on to ChequeBookRequestOtpFragment.
 */
package com.belronex.features.more.chequebook

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.belronex.features.more.MoreBaseFragment
import com.belronex.models.ChequeBookDetailsModel
import com.belronex.models.twofactor.OnDemandTokenResponse
import com.belronex.models.twofactor.RSATokenRequest
import com.belronex.utils.AppHelper
import belronex.com.R

class ChequeBookRequestDetailsFragment : MoreBaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_cheque_book_request_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setActionBarLeftIcon(R.drawable.ic_top_back)
        setActionBarRightIcon(R.drawable.ic_log_out)
        setActionBarTitle(getString(R.string.cheque_book_request_details))

        // Email is preselected so the radio group starts with a checked button, which the Next
        // handler reads through checkedRadioButtonId.
        requireView().findViewById<RadioButton>(R.id.rb_otp_type_email).isChecked = true

        // The cast is non-null, so the arguments must carry a ChequeBookDetailsModel under
        // DETAILS_KEY before this view is created.
        model = arguments?.getSerializable(AppHelper.DETAILS_KEY) as ChequeBookDetailsModel

        requireView().findViewById<TextView>(R.id.tv_transfer_to_account).text = model.accountNumber
        requireView().findViewById<TextView>(R.id.tv_cheque_leaf_no).text = model.checkLeaves
        // A masked number such as "1234****5678" is treated as a card, so the label changes to the
        // card-number text.
        if (model.accountNumber.contains("*")) {
            requireView().findViewById<TextView>(R.id.tvAccountOrCard).text = getString(R.string.card_number_colon)
        }

        requireView().findViewById<View>(R.id.btn_card_activation_details_next).setOnClickListener {
            val checkedId = requireView().findViewById<RadioGroup>(R.id.radio_group).checkedRadioButtonId
            val radioButton = this.view?.findViewById<View>(checkedId) as RadioButton
            // The checked button's label selects how the OTP is delivered
            val requetModel = RSATokenRequest()
            // Any label that matches neither the sms nor the email string falls through to BOTH.
            if (radioButton.text == getString(R.string.sms)) {
                requetModel.tokenResponseType = AppHelper.SMS
            } else if (radioButton.text == getString(R.string.email)) {
                requetModel.tokenResponseType = AppHelper.EMAIL
            } else {
                requetModel.tokenResponseType = AppHelper.BOTH
            }
            presenter.requestRsaToken(requetModel)
        }
    }

    /**
     * Runs after the presenter answers requestRsaToken. The session id is copied onto the model so
     * the OTP screen can send it with the entered code.
     */
    override fun getOtpCallback(otpResponse: OnDemandTokenResponse) {
        val fragmentToCommunicate = ChequeBookRequestOtpFragment()
        val bundle = Bundle()
        model.twoFactorSessionId = otpResponse.items.tfSessionId
        bundle.putSerializable(AppHelper.DETAILS_KEY, model)
        fragmentToCommunicate.arguments = bundle
        myCommunicator?.onFirstToggle(fragmentToCommunicate, true)
    }

    /**
     * Holds only a default value until onViewCreated replaces it with the model from the
     * arguments.
     */
    var model: ChequeBookDetailsModel = ChequeBookDetailsModel()
}
