/*
 * Second sign-up step for a card holder. Next reads the trimmed PIN and expiry and checks them in
 * order, showing only the first failing message. It then passes them, with the tracking number and
 * the type "card", to the presenter's validateAccountDetails. Cancel goes back.
 */
package com.belronex.features.signUp

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import belronex.com.R
import java.util.Date

/**
 * Sign-up by credit card, second step: the card holder proves the card the first step found
 * ("sign_up_tracking_no") with its PIN and expiry (MM/YY, as printed on the card).
 */
class SignUpCardPinFragment : SignUpBaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_sign_up_card_pin, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<Button>(R.id.btn_next).setOnClickListener {
            closeKeyboard()
            val pin = view.findViewById<EditText>(R.id.et_card_pin).text.toString().trim()
            val expiry = view.findViewById<EditText>(R.id.et_card_expiry).text.toString().trim()
            when {
                // Only the length is checked, with no upper bound: 123 is refused, while 1234 and
                // 123456 both pass.
                pin.length < 4 -> showMessage(getMessageText(R.string.signup_card_pin_required))
                // Any non-empty expiry passes; its MM/YY form is not checked here.
                TextUtils.isEmpty(expiry) -> showMessage(getMessageText(R.string.signup_card_expiry_required))
                // For a card only the PIN, tracking number and expiry are sent; the other
                // arguments are not read.
                else -> clearLoginSession().validateAccountDetails(
                    Date(), "", sessionToken, "", pin, getTrackingNumber(), "card", expiry
                )
            }
        }

        view.findViewById<Button>(R.id.btn_cancel).setOnClickListener {
            closeKeyboard()
            activity?.onBackPressed()
        }
    }

    /**
     * Empty when the fragment has no arguments or lacks the key; an empty tracking number is then
     * sent.
     */
    private fun getTrackingNumber(): String = arguments?.getString("sign_up_tracking_no") ?: ""
}
