/*
 * Collects the old, new and retyped passwords plus an OTP delivery choice, and hands them to the
 * object returned by clearLoginSession() together with the stored user name and the policy regex.
 * When the view is created it reads the password expiry date and user name from the
 * "mmbl_share_pref" preferences and shows the number of days left. showPasswordPolicy supplies the
 * regex and the HTML note. getOtpCallback adds the two-factor session id to the model and opens
 * ChangePasswordOtpFragment with it. The regex starts empty and is set only when
 * showPasswordPolicy runs, so a submit before then sends the empty value.
 */
package com.belronex.features.profile.customer

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import com.belronex.models.PasswordPolicyModel
import com.belronex.models.profile.ChangePasswordModel
import com.belronex.models.twofactor.OnDemandTokenResponse
import com.belronex.models.twofactor.RSATokenRequest
import com.belronex.utils.AppHelper
import com.belronex.utils.DateUtils
import com.belronex.utils.NoteAddUtil
import com.belronex.utils.required
import belronex.com.R
import org.jetbrains.anko.sdk27.coroutines.onClick
import java.util.Calendar

class ChangePasswordFragment : ProfileBaseFragment() {

    /**
     * Read on each submit click, so the latest value from showPasswordPolicy is what gets sent.
     */
    private var regex: String = ""
    /**
     * Read once from preferences in onViewCreated and reused for every submit.
     */
    private var userName: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_change_password, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarLeftIcon(R.drawable.ic_top_back)
        setActionBarTitle(getString(R.string.change_login_password))
        setActionBarRightIcon(R.drawable.ic_log_out)

        // Preselecting email means the radio group already has a checked id when the click handler
        // looks it up.
        requireView().findViewById<RadioButton>(R.id.rb_otp_type_email).isChecked = true
        requireView().findViewById<Button>(R.id.btn_change_password).text = getMessageText(R.string.submit)



        // Falls back to "" when the key is missing; that string goes straight to
        // DateUtils.getDateFromString.
        val password_expired_date = activity?.getSharedPreferences("mmbl_share_pref", Context.MODE_PRIVATE)
            ?.getString("password_expire_date", "")

        val dateToCompare = DateUtils.getDateFromString(
            password_expired_date!!
        )
        val currentDate = Calendar.getInstance().time
        val dif: Long = dateToCompare.time - currentDate.time
        // One day is 86,400,000 ms and Long division truncates toward zero. An expiry 36 hours
        // ahead shows 1, and 20 hours ahead shows 0; a date already passed gives zero or a
        // negative count.
        val days = dif / (24 * 3600000)


        requireView().findViewById<AppCompatTextView>(R.id.password_expire_date).text =
            getString(R.string.note_your_password_will_expired_in) + " " + days.toString() + " " + getString(R.string.days)
        userName = activity?.getSharedPreferences(
            "mmbl_share_pref",
            Context.MODE_PRIVATE
        )?.getString(
            "user_name", ""
        )!!
        // All field values, the regex and the OTP choice are read when the button is clicked, not
        // when the view is set up.
        requireView().findViewById<View>(R.id.btn_change_password).onClick {
            val radioGroup: RadioGroup = requireView().findViewById(R.id.radio_group)

            val selectedId: Int = radioGroup.checkedRadioButtonId

            val btn_select_otp =
                this@ChangePasswordFragment.view?.findViewById<RadioButton>(selectedId) as RadioButton

            val rsaTokenRequest = RSATokenRequest()
            // The delivery type is picked by matching the checked button's label against string
            // resources: the SMS label maps to AppHelper.SMS, the email label to AppHelper.EMAIL,
            // and any other label to AppHelper.BOTH.
            if (btn_select_otp.text == getString(R.string.sms)) {
                rsaTokenRequest.tokenResponseType = AppHelper.SMS
            } else if (btn_select_otp.text == getString(R.string.email)) {
                rsaTokenRequest.tokenResponseType = AppHelper.EMAIL
            } else {
                rsaTokenRequest.tokenResponseType = AppHelper.BOTH
            }

            // The retyped password is passed along with the new one instead of being compared
            // here; the regex is whatever showPasswordPolicy last stored.
            clearLoginSession().changePassword(
                requireView().findViewById<AppCompatEditText>(R.id.et_old_password).text.toString(),
                requireView().findViewById<AppCompatEditText>(R.id.et_new_password).text.toString(),
                requireView().findViewById<AppCompatEditText>(R.id.et_retype_password).text.toString(),
                userName,
                regex,
                rsaTokenRequest
            )
        }

        // Gives the fragment's sessionToken to the same object that later receives changePassword.
        clearLoginSession().setSessionToken(sessionToken)

        requireView().findViewById<AppCompatEditText>(R.id.et_old_password).hint = getString(R.string.old_password)
        // Each label gets the required() form of its text, while the matching field keeps the
        // plain text as its hint.
        requireView().findViewById<AppCompatTextView>(R.id.tv_old_password).text = getString(R.string.old_password).required()
        requireView().findViewById<AppCompatEditText>(R.id.et_new_password).hint = getString(R.string.new_password)
        requireView().findViewById<AppCompatTextView>(R.id.tv_new_password).text = getString(R.string.new_password).required()
        requireView().findViewById<AppCompatEditText>(R.id.et_retype_password).hint = getString(R.string.retype_new_password)
        requireView().findViewById<AppCompatTextView>(R.id.tv_re_type_new_password).text = getString(R.string.retype_new_password).required()
    }

    /**
     * Stores the regex used by later submits and renders the policy's HTML note into the WebView.
     */
    override fun showPasswordPolicy(model: PasswordPolicyModel) {
        regex = model.validationRegex
        NoteAddUtil.showNote(requireView().findViewById<WebView>(R.id.webview), model.htmlNote)
    }

    override fun getOtpCallback(
        otpResponse: OnDemandTokenResponse,
        model: ChangePasswordModel
    ) {
        // The OTP screen submits this model as it is, so the session id must be set before the
        // model is bundled.
        model.twoFactorSessionId = otpResponse.items.tfSessionId
        val bundle = bundleOf(
            AppHelper.DETAILS_KEY to model
        )
        val changePasswordOtpFragment = ChangePasswordOtpFragment()
        changePasswordOtpFragment.arguments = bundle
        // Nothing is opened when myCommunicator is null.
        myCommunicator?.onFirstToggle(changePasswordOtpFragment, true)
        // show the otp fragment
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
