/*
 * Second sign-up step for an account holder. The Next button reads date of birth, e-mail and
 * mobile, trims them, and runs the checks in order, showing only the first failing message. Once
 * all pass, the values go to the presenter's validateAccountDetails with the type "account".
 * Cancel simply goes back.
 */
package com.belronex.features.signUp

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import com.belronex.utils.toDate
import belronex.com.R

/**
 * Sign-up by account, second step: the account holder confirms date of birth, e-mail and mobile
 * number against the account the first step found ("sign_up_tracking_no").
 */
class SignUpAccountDetailsFragment : SignUpBaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_sign_up_account_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<Button>(R.id.btn_next).setOnClickListener {
            closeKeyboard()
            // The text must parse as dd-MM-yyyy, such as 05-11-1990. A null from toDate stops at
            // the first check.
            val dob = view.findViewById<EditText>(R.id.et_dob).text.toString().trim().toDate("dd-MM-yyyy")
            val email = view.findViewById<EditText>(R.id.et_email).text.toString().trim()
            val mobile = view.findViewById<EditText>(R.id.et_mobile).text.toString().trim()
            // Each failing branch shows one message and ends there. The call runs only when the
            // date parsed and both texts are non-empty after trimming.
            when {
                dob == null -> showMessage(getMessageText(R.string.signup_dob_required))
                TextUtils.isEmpty(email) -> showMessage(getMessageText(R.string.signup_email_required))
                TextUtils.isEmpty(mobile) -> showMessage(getMessageText(R.string.signup_mobile_required))
                // An account holder has no card PIN or expiry to send.
                else -> clearLoginSession().validateAccountDetails(
                    dob, email, sessionToken, mobile, "", getTrackingNumber(), "account", ""
                )
            }
        }

        view.findViewById<Button>(R.id.btn_cancel).setOnClickListener {
            closeKeyboard()
            activity?.onBackPressed()
        }
    }

    /**
     * Empty when the fragment has no arguments or no such key; the empty value is then sent as the
     * tracking number.
     */
    private fun getTrackingNumber(): String = arguments?.getString("sign_up_tracking_no") ?: ""
}
