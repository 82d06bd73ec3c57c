/*
 * Handles the OTP step of blocking a card. It takes the CardBlockDetailsModel from its arguments
 * and checks that the entered code is not empty. It then saves the trimmed code in model.passCode
 * and passes the model to clearLoginSession().submitOtp. showCardBlockSuccess passes that same
 * model, now holding the passcode, on to the success screen.
 */
package com.belronex.features.more.cardBlock

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belronex.features.more.MoreBaseFragment
import com.belronex.models.cardBlock.CardBlockDetailsModel
import com.belronex.utils.AppHelper
import kotlinx.android.synthetic.main.fragment_base_otp_without_amount.*
import belronex.com.R
import org.jetbrains.anko.sdk27.coroutines.onClick

class CardblockOtpFragment : MoreBaseFragment() {

    var model: CardBlockDetailsModel = CardBlockDetailsModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_base_otp_without_amount, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setActionBarLeftIcon(R.drawable.ic_top_back)
        setActionBarRightIcon(R.drawable.ic_log_out)
        setActionBarMidIcon(R.drawable.ic_home)
        model = arguments?.getSerializable(AppHelper.DETAILS_KEY) as CardBlockDetailsModel
        setActionBarTitle(getMessageText(R.string.otp) + " ("+model.title+")")

        btn_otp_input.onClick {
            // The emptiness check runs on the untrimmed text, so input "  " passes it and the trim
            // below gives an empty passCode.
            if (TextUtils.isEmpty(et_otp.text.toString())) {
                showError(getString(R.string.otp_empty_error))
            }  else {
                closeKeyboard()
                model.passCode = et_otp.text.toString().trim()
                clearLoginSession().submitOtp(model)
            }
        }

    }

    override fun showCardBlockSuccess() {

        val cardBlockSuccessFragment = CardBlockSuccessFragment()
        val bundle = Bundle()
        // This key must match the one CardBlockSuccessFragment reads in onViewCreated.
        bundle.putSerializable(AppHelper.DETAILS_KEY, model)
        cardBlockSuccessFragment.arguments = bundle
        // If myCommunicator is null, the success screen is not shown.
        myCommunicator?.onFirstToggle(cardBlockSuccessFragment, true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
