/*
 * Takes the one-time password that confirms tagging an account or card and asks the presenter to
 * verify it. The mode comes from the "account_type" argument and only sets the title here; it is
 * kept so it can be passed on. On each tap, the two-factor session id and tracking number are read
 * from the arguments and sent with the OTP. When the presenter reports success through
 * showTagAccountOrCardSucces, the completion screen is opened.
 */
package com.belronex.features.more.tagAccountOrCard.accountOrCard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.belronex.features.more.MoreBaseFragment
import com.belronex.utils.AppHelper
import com.orhanobut.logger.Logger
import kotlinx.android.synthetic.main.fragment_base_otp_without_amount.*
import belronex.com.R
import org.jetbrains.anko.sdk27.coroutines.onClick

class TagAccountOtpVarifyFragment : MoreBaseFragment() {

    val TAG = "input_otp_fragment"
    /**
     * Held so the completion screen receives the same mode.
     */
    var type: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_base_otp_without_amount, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setActionBarRightIcon(R.drawable.ic_log_out)
        setActionBarLeftIcon(R.drawable.ic_top_back)

        val bundle = arguments
        // This reads the literal key "account_type"; the value must be present or the !! throws.
        type = bundle?.getString("account_type")!!            // account and card

        if (type == AppHelper.TAG_ACCOUNT) {
            setActionBarTitle("${getMessageText(R.string.otp)}(${getMessageText(R.string.tag_account)})")
        } else {
            setActionBarTitle("${getMessageText(R.string.otp)}(${getMessageText(R.string.tag_credit_card)})")
        }

        btn_otp_input.onClick {
                // An OTP shorter than four characters, empty included, shows the invalid-OTP
                // message and sends nothing.
                if ( et_otp.text.toString().isEmpty() || et_otp.text.toString().length < 4) {
                    showMessage(getMessageText(R.string.message_invalid_otp))
                } else {
                    closeKeyboard()
                    // The session id and tracking number are read at tap time, and either can come
                    // through as an empty string.
                    mPresenter.verifyOtp(et_otp.text.toString(), getTwoFactorSessionId(), getTrackingNumber(), sessionToken)
                }
        }

    }

    /**
     * Returns the "sign_up_tracking_no" argument. It returns "" when there are no arguments or
     * when reading throws, and the error is logged.
     */
    private fun getTrackingNumber(): String {

        var trackingNumber: String
        var bundle = arguments
        try {
            if (bundle != null) {
                trackingNumber = bundle.getString("sign_up_tracking_no")
                return trackingNumber
            }
        } catch (e: Exception) {
            Logger.e("Tracking number Error:  " + e.message + "")
        }
        return ""
    }

    /**
     * Same pattern as getTrackingNumber, but for the "two_factor_session_id" argument.
     */
    private fun getTwoFactorSessionId(): String {

        var twoFactorSessionId: String
        var bundle = arguments
        try {
            if (bundle != null) {
                twoFactorSessionId = bundle.getString("two_factor_session_id")
                return twoFactorSessionId
            }
        } catch (e: Exception) {
            Logger.e("Tracking number Error:  " + e.message + "")
        }
        return ""
    }

    /**
     * Called once verification succeeds; the type is forwarded under TITLE_KEY so the completion
     * screen shows the same mode.
     */
    override fun showTagAccountOrCardSucces() {
        val frag = TagAccountCompleteFragment()
        val bundle = bundleOf(
            AppHelper.TITLE_KEY to type
        )
        frag.arguments = bundle
        myCommunicator?.onFirstToggle(frag, true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
