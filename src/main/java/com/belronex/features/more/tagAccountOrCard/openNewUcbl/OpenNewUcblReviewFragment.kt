/*
 * Shows a new-account request from the arguments, with the name and birth date passed beside it as
 * separate strings, then asks for an OTP on the chosen channel. getOtpCallback sets the session id
 * on the same model. It forwards the model, name and birth date to NewUcblAccountOtpFragment, so
 * onViewCreated must have read all three first.
 */
package com.belronex.features.more.tagAccountOrCard.openNewUcbl

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import com.belronex.features.more.MoreBaseFragment
import com.belronex.models.OpenNewAccountRequest
import com.belronex.models.twofactor.OnDemandTokenResponse
import com.belronex.models.twofactor.RSATokenRequest
import com.belronex.utils.AppHelper
import kotlinx.android.synthetic.main.loan_request_confirmation.*
import belronex.com.R
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * Review step of a new-account request: name, birth date, contact details and the two attached
 * documents, then the OTP on the chosen channel; the OTP screen sends the request.
 */
class OpenNewUcblReviewFragment : MoreBaseFragment() {

    private var model = OpenNewAccountRequest()
    /**
     * The name and birth date are kept outside the request object and forwarded as separate
     * arguments. Missing values become empty strings.
     */
    private var name = ""
    private var birthday = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.loan_request_confirmation, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarLeftIcon(R.drawable.ic_top_back)
        setActionBarTitle("${getString(R.string.confirmation_details)}(${getString(R.string.open_new_ucbl_account)})")
        setActionBarRightIcon(R.drawable.ic_log_out)

        // The fragment must be opened with an OpenNewAccountRequest under DETAILS_KEY, or this
        // cast throws.
        model = arguments?.getSerializable(AppHelper.DETAILS_KEY) as OpenNewAccountRequest
        name = arguments?.getString(AppHelper.NAME) ?: ""
        birthday = arguments?.getString(AppHelper.DATE_OF_BIRTH) ?: ""
        showRows()
        rb_otp_type_email.isChecked = true

        btn_next.onClick {
            val request = RSATokenRequest()
            request.tokenResponseType = when (radio_group.checkedRadioButtonId) {
                R.id.rb_otp_type_sms -> AppHelper.SMS
                R.id.rb_otp_type_email -> AppHelper.EMAIL
                else -> AppHelper.BOTH
            }
            presenter.requestToken(request)
        }
    }

    private fun showRows() {
        // Rows appear in insertion order. The two attached documents are shown only by their size.
        val rows = linkedMapOf(
            getString(R.string.name) to name,
            getString(R.string.date_of_birth) to birthday,
            getString(R.string.email) to model.email,
            getString(R.string.mobile) to model.phoneNumber,
            getString(R.string.nid_file) to fileSize(model.nid),
            getString(R.string.tin_file) to fileSize(model.tin)
        )
        dynamicItemLayout.removeAllViews()
        rows.forEach { (key, value) ->
            val row = layoutInflater.inflate(R.layout.details_row, dynamicItemLayout, false)
            row.findViewById<TextView>(R.id.titleKey).text = "$key :"
            row.findViewById<TextView>(R.id.titleValue).text = value
            dynamicItemLayout.addView(row)
        }
    }

    /**
     * Sizes of 1024 bytes and up are shown in whole kilobytes, rounded down by integer division;
     * smaller sizes are shown in bytes. For example, 1536 bytes shows 1 KB, 1023 shows 1023 B, and
     * a null file shows 0 B.
     */
    private fun fileSize(bytes: ByteArray?): String {
        val size = bytes?.size ?: 0
        return if (size >= 1024) "${size / 1024} KB" else "$size B"
    }

    override fun getOtpCallback(otpResponse: OnDemandTokenResponse) {
        model.twoFactorSessionId = otpResponse.items.tfSessionId
        val fragment = NewUcblAccountOtpFragment()
        // These keys match the ones read in onViewCreated, so the OTP screen receives the same
        // three values.
        fragment.arguments = bundleOf(
            AppHelper.DETAILS_KEY to model,
            AppHelper.NAME to name,
            AppHelper.DATE_OF_BIRTH to birthday
        )
        myCommunicator?.onFirstToggle(fragment, true)
    }
}
