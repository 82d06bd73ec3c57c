/*
 * Two-step form that drives ForgetPasswordPresenter. The send-OTP button checks the identity
 * fields and asks for an OTP, and the reset button checks the OTP and passes the passwords on. The
 * presenter answers through onOtpSent, which keeps the session id and swaps the identify layout
 * for the reset layout. It also answers through onPasswordReset, which shows the message and
 * finishes the activity. The user name and session id from the first step are held in fields for
 * the second step.
 */
package com.belronex.features.forgetPassword.mvp

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import com.belronex.base.BaseFragment
import com.belronex.utils.AppHelper
import com.belronex.utils.toDate
import javax.inject.Inject
import belronex.com.R

/**
 * Forgotten password: the customer identifies himself (user name, date of birth, e-mail, mobile)
 * and picks the OTP channel; then enters the OTP with the new password. Success returns to the
 * sign-in screen.
 */
class ForgetPasswordScreen : BaseFragment(), ForgetPasswordDataView {

    @Inject
    lateinit var presenter: ForgetPasswordPresenter<ForgetPasswordDataView>

    private var userName = ""
    private var twoFactorSessionId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first, because attachView reads the lateinit presenter, which throws
        // if it is read before being set.
        fragmentComponent.inject(this)
        presenter.attachView(this)
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_forget_password, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarLeftIcon(R.drawable.ic_top_back)
        setActionBarTitle(getString(R.string.forget_password_title))

        // SMS is preselected, so otpType() gives AppHelper.SMS unless the customer picks another
        // channel.
        view.findViewById<RadioButton>(R.id.rb_otp_type_sms).isChecked = true

        view.findViewById<Button>(R.id.btn_send_otp).setOnClickListener {
            closeKeyboard()
            val name = text(R.id.et_user_name)
            val dob = text(R.id.et_dob)
            val email = text(R.id.et_email)
            val mobile = text(R.id.et_mobile)
            when {
                TextUtils.isEmpty(name) -> showMessage(getMessageText(R.string.message_invalid_user_id))
                // A date that does not parse as dd-MM-yyyy, such as 1990-05-21, counts as missing.
                // The checks stop at the first one that fails.
                dob.toDate("dd-MM-yyyy") == null -> showMessage(getMessageText(R.string.signup_dob_required))
                TextUtils.isEmpty(email) -> showMessage(getMessageText(R.string.signup_email_required))
                TextUtils.isEmpty(mobile) -> showMessage(getMessageText(R.string.signup_mobile_required))
                else -> {
                    // Kept for the reset step, which sends this value rather than reading the
                    // field again.
                    userName = name
                    presenter.requestForOtp(name, dob, email, mobile, otpType(), sessionToken)
                }
            }
        }

        view.findViewById<Button>(R.id.btn_reset_password).setOnClickListener {
            closeKeyboard()
            val otp = text(R.id.et_otp)
            // The same rule as the sign-up OTP: at least 4 characters.
            if (otp.length < 4) {
                showMessage(getMessageText(R.string.message_invalid_otp))
            } else {
                presenter.resetPassword(
                    userName, twoFactorSessionId, otp,
                    text(R.id.et_new_password), text(R.id.et_retype_password), sessionToken
                )
            }
        }
    }

    /**
     * Reads the field fresh each time and trims it, so an entry of only spaces counts as empty.
     */
    private fun text(id: Int): String = requireView().findViewById<EditText>(id).text.toString().trim()

    /**
     * Any checked button other than SMS or email, or no checked button at all, maps to BOTH.
     */
    private fun otpType(): Int = when (requireView().findViewById<RadioGroup>(R.id.radio_group).checkedRadioButtonId) {
        R.id.rb_otp_type_sms -> AppHelper.SMS
        R.id.rb_otp_type_email -> AppHelper.EMAIL
        else -> AppHelper.BOTH
    }

    override fun onOtpSent(twoFactorSessionId: String) {
        // Stored for resetPassword; until this runs, the id sent with the reset is an empty
        // string.
        this.twoFactorSessionId = twoFactorSessionId
        requireView().findViewById<View>(R.id.layout_identify).visibility = View.GONE
        requireView().findViewById<View>(R.id.layout_reset).visibility = View.VISIBLE
    }

    override fun onPasswordReset(message: String) {
        showMessage(message)
        activity?.finish()
    }
}
