/*
 * Shows a confirmation screen for a debit card request and starts OTP delivery for it. The request
 * model arrives through the fragment arguments, its detail pairs are drawn as rows, and its title
 * is added to the toolbar. Tapping the next button turns the checked radio button into a token
 * request and sends it through the presenter. When an OTP response reaches getOtpCallback, its
 * session id is written into the same model, and that model is handed on to the OTP fragment.
 */
package com.belronex.features.more.cardManagement.debitCardRequest

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import com.belronex.features.more.MoreBaseFragment
import com.belronex.models.DetailsModel
import com.belronex.models.cardBlock.DebitCardRequestDetailsModel
import com.belronex.models.twofactor.OnDemandTokenResponse
import com.belronex.models.twofactor.RSATokenRequest
import com.belronex.utils.AppHelper
import kotlinx.android.synthetic.main.fragment_card_block_details.*
import belronex.com.R
import org.jetbrains.anko.find
import org.jetbrains.anko.sdk27.coroutines.onClick

class DebitCardRequestDetailsFragment : MoreBaseFragment() {
    /**
     * Replaced by the argument model in onViewCreated and later carries the two-factor session id
     * forward.
     */
    var model = DebitCardRequestDetailsModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_card_block_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setLeftIcon(R.drawable.ic_top_back)
        setRightIcon(R.drawable.ic_log_out)

        // Email is preselected so the group already has a checked button when next is tapped.
        rb_otp_type_email.isChecked = true

        // Must be assigned before addDynamicView and the toolbar title, because both read this
        // model.
        model =
            arguments?.getSerializable(AppHelper.DETAILS_KEY) as DebitCardRequestDetailsModel

        addDynamicView()

        setToolbarTitle(getString(R.string.confirmation_details) + " (${model.title})")

        btn_own_fund_transfer_next
            .onClick {
                val rbId = radio_group
                val selectedId: Int = rbId.checkedRadioButtonId
                val radioButton =
                    this@DebitCardRequestDetailsFragment.view?.findViewById<View>(selectedId) as RadioButton

                // The OTP delivery channel follows the checked radio button
                val requetModel = RSATokenRequest()
                // The channel is matched on the button's visible text, so any text other than the
                // SMS or email strings falls through to BOTH.
                if (radioButton.text == getText(R.string.sms)) requetModel.tokenResponseType =
                    AppHelper.SMS
                else if (radioButton.text == getText(R.string.email)) requetModel.tokenResponseType =
                    AppHelper.EMAIL
                else requetModel.tokenResponseType = AppHelper.BOTH

                presenter.requestToken(requetModel)
            }
    }

    @SuppressLint("SetTextI18n")
    private fun addDynamicView() {
        // Clearing first keeps rows from doubling when the view is created again.
        dynamicItemLayout.removeAllViews()
        for (item: DetailsModel in model.detailsList) {
            val inflater =
                activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as (LayoutInflater)
            // Each row is inflated without a parent and then added, showing placeHolder as the
            // label and placeHolderValue as the value.
            val view = inflater.inflate(R.layout.details_row, null)
            val titleKey: TextView = view.find<TextView>(R.id.titleKey)
            val titleValue: TextView = view.find<TextView>(R.id.titleValue)

            titleKey.setText(item.placeHolder)
            titleValue.setText(item.placeHolderValue)

            dynamicItemLayout.addView(view)
        }
    }

    override fun getOtpCallback(otpResponse: OnDemandTokenResponse) {
        val otpVerificationFragment = DebitCardRequestOtpFragment()
        val bundle = Bundle()
        // The session id goes onto the existing model so the OTP fragment receives the details and
        // the session together.
        model.twoFactorSessionId = otpResponse.items.tfSessionId
        bundle.putSerializable(AppHelper.DETAILS_KEY, model)
        otpVerificationFragment.arguments = bundle
        toggleCallback?.onFirstToggle(otpVerificationFragment, true)

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
