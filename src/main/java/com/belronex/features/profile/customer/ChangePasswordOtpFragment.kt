/*
 * Receives the ChangePasswordModel that ChangePasswordFragment.getOtpCallback puts in its
 * arguments, adds the OTP the user typed, and submits the model through
 * clearLoginSession().submitOtp. On success it clears the back stack up to and including
 * ChangePasswordFragment.
 */
package com.belronex.features.profile.customer

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.belronex.models.profile.ChangePasswordModel
import com.belronex.utils.AppHelper
import belronex.com.R
import org.jetbrains.anko.sdk27.coroutines.onClick

class ChangePasswordOtpFragment : ProfileBaseFragment() {

    /**
     * Replaced in onViewCreated by the instance taken from the arguments.
     */
    var model = ChangePasswordModel()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_base_otp_without_amount, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments must hold a ChangePasswordModel under AppHelper.DETAILS_KEY, the key
        // getOtpCallback uses; otherwise this cast throws.
        model = arguments?.getSerializable(AppHelper.DETAILS_KEY) as ChangePasswordModel
        setActionBarLeftIcon(R.drawable.ic_top_back)
        setActionBarRightIcon(R.drawable.ic_log_out)
        setActionBarTitle(getMessageText(R.string.otp) + "(" + getMessageText(R.string.change_password) + ")")

        requireView().findViewById<View>(R.id.btn_otp_input).onClick {
            // The empty check runs on the raw text; when it is empty, only an error is shown and
            // nothing is submitted.
            if (TextUtils.isEmpty(
                    requireView().findViewById<EditText>(R.id.et_otp).text.toString()
                )
            ) {
                showError(getString(R.string.otp_empty_error))
            } else {
                closeKeyboard()

                // The model already carries twoFactorSessionId from the previous screen. The
                // passcode is stored trimmed, so " 123456 " becomes "123456".
                model.passCode = requireView().findViewById<EditText>(R.id.et_otp).text.toString().trim()

                clearLoginSession().submitOtp(model)
            }
        }
    }

    /**
     * Success goes back to the screen the password change was opened from.
     */
    override fun showchangePasswordSuccessScreen() {
        (activity as com.belronex.base.BaseActivity).clearBackStackInclusive(ChangePasswordFragment::class.java.name)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
