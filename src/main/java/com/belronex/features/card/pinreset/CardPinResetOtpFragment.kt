/*
 * Collects the one-time passcode for a card PIN reset and submits it. The details model comes in
 * through the fragment arguments and gives the action-bar title. On submit it receives the entered
 * passCode. When showCardPinResetSuccess is called, it is handed to CardPinResetSuccessFragment.
 */
package com.belronex.features.card.pinreset

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import belronex.com.R
import com.belronex.features.more.MoreBaseFragment
import com.belronex.models.cardPinReset.CardPinResetDetailsModel
import com.belronex.utils.AppHelper

class CardPinResetOtpFragment : MoreBaseFragment() {
    /**
     * This default is replaced in onViewCreated by the model read from the arguments.
     */
    var model = CardPinResetDetailsModel()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_base_otp_without_amount, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarLeftIcon(R.drawable.ic_top_back)
        setActionBarRightIcon(R.drawable.ic_log_out)
        setActionBarMidIcon(R.drawable.ic_home)

        // The caller must store a CardPinResetDetailsModel under DETAILS_KEY, or this cast throws.
        model = arguments?.getSerializable(AppHelper.DETAILS_KEY)
                as CardPinResetDetailsModel

        val actionBarTitle =
                this.getMessageText(R.string.otp) + " (${model.title})"
        setActionBarTitle(actionBarTitle)

        val btnInputOtp = requireView().findViewById<View>(R.id.btn_otp_input)
        btnInputOtp.setOnClickListener {
            val etOtp = requireView().findViewById<EditText>(R.id.et_otp)
            val strOtp = etOtp.text.toString()

            // An empty field only shows an error, and no request is sent.
            if (TextUtils.isEmpty(strOtp)) {
                val message = getString(R.string.otp_empty_error)
                showError(message)
            } else {
                closeKeyboard()
                // Leading and trailing spaces are trimmed before the code is stored on the model.
                model.passCode = requireView().findViewById<EditText>(R.id.et_otp).text.toString().trim()
                clearLoginSession().requestForCardPinReset(model)
            }
        }
    }

    override fun showCardPinResetSuccess() {
        val fragment = CardPinResetSuccessFragment()
        val bundle = Bundle()
        // The same model instance, now carrying the passCode set on submit, feeds the success
        // screen.
        bundle.putSerializable(AppHelper.DETAILS_KEY, model)
        fragment.arguments = bundle
        myCommunicator?.onFirstToggle(fragment, true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
