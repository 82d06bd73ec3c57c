/*
 * Handles the OTP step of sign-up. The user types an OTP, and anything shorter than 4 characters
 * shows an error message. Otherwise the OTP is sent for validation through the object that
 * clearLoginSession() returns. Three values go with it: the two-factor session id and tracking
 * number from the fragment arguments, and the session token. The showSignUpCompleteScreen override
 * then moves on to SignUpCompleteFragment, and the back button just calls the activity's
 * onBackPressed.
 */
package com.belronex.features.signUp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.AppCompatEditText
import com.orhanobut.logger.Logger
import belronex.com.R
import org.jetbrains.anko.sdk27.coroutines.onClick

class InputCardOtpFragment : SignUpBaseFragment() {

    private var isPinVisible = false
    val TAG: String = "input_card_otp_fragment"


    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        val rootView = inflater.inflate(R.layout.fragment_sign_up_otp, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val btCancel = requireView().findViewById<Button>(R.id.btn_cancel)
        btCancel.text = getMessageText(R.string.back)

        val btNext = requireView().findViewById<Button>(R.id.btn_next)
        btNext.text = getMessageText(R.string.sign_up)

        val nextButton = requireView().findViewById<Button>(R.id.btn_next)
        nextButton.onClick {
            closeKeyboard()
            val etSignUpOtp = requireView().findViewById<AppCompatEditText>(R.id.et_sign_up_otp)
            // the OTP must have at least 4 characters
            if (etSignUpOtp.text!!.isEmpty() || etSignUpOtp.text!!.length < 4)
                // For example, "123" (length 3) reaches this message, while "1234" goes on to
                // requestForOtpValidation.
                showMessage(getMessageText(R.string.message_invalid_otp))
            else
                clearLoginSession().requestForOtpValidation(etSignUpOtp.text.toString(), getTwoFactorSessionId(), getTrackingNumber(), getSessionToken())

        }

        val btnCancel = requireView().findViewById<Button>(R.id.btn_cancel)
        btnCancel.onClick {
            activity?.onBackPressed()
        }

    }


    /**
     * Overrides the SignUpBaseFragment hook and pushes a new SignUpCompleteFragment through
     * myCommunicator; nothing happens if myCommunicator is null.
     */
    override fun showSignUpCompleteScreen() {

        val signUpCompleteFragment = SignUpCompleteFragment()
        myCommunicator?.onSecondToggle(signUpCompleteFragment, true)

    }


    /**
     * Returns an empty string when there are no arguments or the key is missing. In that case the
     * !! throws, the catch only logs it, and control falls through to the empty-string return.
     */
    private fun getAccountType(): String {
        try {
            val bundle = this.arguments
            if (bundle != null) {
                return bundle.getString("account_type")!!
            }

        } catch (e: Exception) {
            Logger.e("Get Sign Up Type Error:  " + e.message)
        }
        return ""
    }

    /**
     * Follows the same fallback as getAccountType and supplies the tracking number passed to
     * requestForOtpValidation.
     */
    private fun getTrackingNumber(): String {
        try {
            val bundle = this.arguments
            if (bundle != null) {
                return bundle.getString("sign_up_tracking_no")!!
            }

        } catch (e: Exception) {
            Logger.e("Tracking number Error:  " + e.message)
        }
        return ""
    }

    /**
     * Follows the same fallback, so an absent "two_factor_session_id" is sent to
     * requestForOtpValidation as an empty string rather than failing.
     */
    private fun getTwoFactorSessionId(): String {
        try {
            val bundle = this.arguments
            if (bundle != null) {
                return bundle.getString("two_factor_session_id")!!
            }

        } catch (e: Exception) {
            Logger.e("Tracking number Error:  " + e.message)
        }
        return ""
    }


}
