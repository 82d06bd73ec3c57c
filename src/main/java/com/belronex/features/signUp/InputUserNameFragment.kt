/*
 * Drives the username step of sign-up. It shows the account details passed in the arguments, takes
 * a username, an OTP delivery channel and terms acceptance, and then asks the base class for an
 * OTP. When showOtpInputScreen is called back, it moves to the card-number or account-number
 * screen, carrying the tracking number and the two-factor session id. The details model must be
 * read from the arguments before setData fills the views. The tracking number and account type are
 * read from the arguments as needed, falling back to empty strings.
 */
package com.belronex.features.signUp

import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.Toast
import androidx.core.os.bundleOf
import com.orhanobut.logger.Logger
import com.belronex.features.login.TermsAndConditionFragment
import com.belronex.models.responsePojo.AccountDetailsValidationResponse
import com.belronex.utils.AppHelper
import com.belronex.utils.isValidRegex
import com.belronex.utils.required
import kotlinx.android.synthetic.main.fragment_input_username.*
import belronex.com.R
import org.jetbrains.anko.sdk27.coroutines.onClick

class InputUserNameFragment : SignUpBaseFragment() {

    /**
     * Placeholder until onViewCreated replaces it with the details object from the arguments;
     * setData reads it.
     */
    var model = AccountDetailsValidationResponse()

    override fun showOtpInputScreen(
        trackingNo: String,
        twoFactorSessionId: String,
        accountType: String
    ) {
        var bundle = bundleOf(
            "sign_up_tracking_no" to trackingNo,
            "two_factor_session_id" to twoFactorSessionId
        )

        // Only the exact value "card" opens CardNumberFragment. Any other value, including the
        // empty string from a missing argument, opens AccountNumberFragment.
        if (accountType == "card") {
            var cardNumberFragment = CardNumberFragment()
            cardNumberFragment.arguments = bundle
            myCommunicator?.onSecondToggle(cardNumberFragment, true)
        } else {
            var accountNumberFragment = AccountNumberFragment()
            accountNumberFragment.arguments = bundle
            myCommunicator?.onSecondToggle(accountNumberFragment, true)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_input_username, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment must be created with this argument. A missing value makes the cast to a
        // non-nullable type throw.
        model = arguments?.get(AppHelper.DETAILS_KEY) as AccountDetailsValidationResponse

        //OTP
        rb_otp_type_email.isChecked = true
        tv_user_name.text = getString(R.string.user_name).required()
        btn_next.isEnabled = true


        tvTermsAndConditions.setOnClickListener {
            myCommunicator?.onVisibilityChanged(true)
            myCommunicator?.onFirstToggle(TermsAndConditionFragment(), true)
        }

        btn_next.setOnClickListener {
            var otpResponseType = 0
            val selectedRbID = radio_group.checkedRadioButtonId
            // Resolves the checked radio button by id. This relies on some button always being
            // checked.
            val rb = this@InputUserNameFragment.view?.findViewById<View>(selectedRbID) as RadioButton

            // The channel is chosen by comparing the button label with string resources. The SMS
            // label gives SMS, the email label gives EMAIL, and any other label falls through to
            // BOTH.
            if (rb.text == getString(R.string.sms)) {
                otpResponseType = AppHelper.SMS
            } else if (rb.text == getString(R.string.email)) {
                otpResponseType = AppHelper.EMAIL
            } else {
                otpResponseType = AppHelper.BOTH
            }
            // Checks run in order and stop at the first failure. An empty username with the terms
            // unchecked shows only the invalid-user-id message. The OTP request is sent only when
            // both checks pass.
            if (TextUtils.isEmpty(et_username.text)) {
                showMessage(getMessageText(R.string.message_invalid_user_id))
            } else if (!cbTermsAndCondition.isChecked) {
                showMessage(getMessageText(R.string.please_accept_terms_and_condition))
            } else {
                // The tracking number and account type come from the arguments, and each is sent
                // as an empty string when it is absent.
                clearLoginSession().requestForOtp(
                    et_username?.text.toString(),
                    otpResponseType,
                    getTrackingNumber(),
                    sessionToken,
                    getAccountType()
                )
            }

        }
        btn_cancel.onClick {
            activity?.onBackPressed()
        }
        // Runs after model is assigned, so the views show the passed-in details.
        setData()
        // Called here because getBackButton dereferences view with !!, which is only set once the
        // view exists.
        getBackButton()
    }


    override fun onResume() {
        super.onResume()
        // Sends false to the communicator on every resume, after onVisibilityChanged(true) was
        // sent before opening the terms screen.
        myCommunicator?.onVisibilityChanged(false)
    }
    val userNameRegex: String = "^([a-zA-Z0-9\\\\._]{4,20})$"


    private fun keyboardHideOutsideClick() {
        layout_input.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                if (et_username.isFocused) {
                    val outRect = Rect()
                    et_username.getGlobalVisibleRect(outRect)
                    if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                        et_username.clearFocus()
                        closeKeyboard()


                        if (et_username.text.toString().isNotEmpty() && et_username.text.toString()
                                .isValidRegex(model.usernameRegex)
                        ) {
                            clearLoginSession().searchUsername(
                                et_username?.text.toString(),
                                sessionToken,
                                getTrackingNumber()
                            )
                        } else {

                            Toast.makeText(
                                requireActivity(),
                                getString(R.string.please_check_below_note),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
            false

        }
    }

    private fun setData() {
        tv_account_full_name.text = model.fullName
        tv_account_email.text = model.emailAddress
        tv_account_mobile_no.text = model.mobileNumber
        tv_account_dob.text = model.dob
        var userName = model.userName
        // A non-empty existing username is shown and the field is locked, so the user cannot
        // change it.
        if (userName != null && userName.length > 0) {
            et_username.setText(userName)
            et_username.isEnabled = false
        }
    }

    override fun enableSubmitButton(buttonActive: Boolean) {
        // Guards against the callback arriving when the synthetic view reference is null, for
        // example after the view is destroyed.
        if (btn_next != null) {
            btn_next.isEnabled = buttonActive
        }
    }

    private fun getAccountType(): String {
        var accountType = ""
        try {
            // If the key is missing, !! throws; the catch logs it and the empty default is
            // returned.
            if (arguments != null) accountType = requireArguments().getString("account_type")!!
        } catch (e: Exception) {
            Logger.e("Get Sign Up Type Error:  " + e.message)
        }

        return accountType
    }

    private fun getTrackingNumber(): String {
        var trackingNumber = ""
        try {
            // Same fallback as getAccountType: a missing key is logged and yields an empty string.
            if (arguments != null) trackingNumber = requireArguments().getString("sign_up_tracking_no")!!
        } catch (e: Exception) {
            Logger.e("Tracking number Error:  " + e.message)
        }

        return trackingNumber
    }

    // Consumes the hardware back key while this screen is shown
    private fun getBackButton() {
        view!!.isFocusableInTouchMode = true
        view!!.requestFocus()
        view!!.setOnKeyListener { v, keyCode, event ->
            Log.i(TAG, "keyCode: $keyCode")
            // The back key only hides the loading indicator and returns true, so it never
            // navigates back. Other keys return false and are handled normally. The listener fires
            // only while the root view holds focus, which is requested above.
            if (keyCode == KeyEvent.KEYCODE_BACK) {

                hideLoading()
                return@setOnKeyListener true
            } else
                return@setOnKeyListener false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
