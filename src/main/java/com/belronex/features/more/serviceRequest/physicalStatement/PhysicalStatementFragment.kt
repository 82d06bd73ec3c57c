/*
 * Builds a physical statement request. The account and receive-by lists come from the presenter,
 * dates come from a spinner date picker, and submit checks every field before asking for an OTP.
 * State is shared across callbacks: picking an account sets model.accountNumber and currencyCode,
 * the basic-info reply fills accounts, and getOtpCallback forwards model and currencyCode to
 * PhysicalStatementOtpValidationFragment. An account picked before the basic-info reply has
 * arrived leaves currencyCode empty.
 */
package com.belronex.features.more.serviceRequest.physicalStatement

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import app.core.adapter.CustomerSpinnerAdapter
import com.belronex.features.more.MoreBaseFragment
import com.belronex.models.CustomerAccountModel
import com.belronex.models.PayorderAccountResponse
import com.belronex.models.PhysicalStatementRequest
import com.belronex.models.twofactor.OnDemandTokenResponse
import com.belronex.models.twofactor.RSATokenRequest
import com.belronex.utils.AppHelper
import com.belronex.utils.isValidPhoneNumber
import com.belronex.utils.required
import com.belronex.utils.toDate
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder
import kotlinx.android.synthetic.main.fragment_physical_statement.*
import belronex.com.R
import org.jetbrains.anko.sdk27.coroutines.onClick
import java.util.Calendar
import java.util.Date

/**
 * First step of a physical statement request: the account, the period, where the printed
 * statement goes and who receives it, and the OTP channel. Next asks for the OTP and opens the
 * OTP screen with the request and the account's currency.
 */
class PhysicalStatementFragment : MoreBaseFragment() {

    /**
     * Only accountNumber is written before submit. Submit fills the other fields once every check
     * passes.
     */
    private var model = PhysicalStatementRequest()
    /**
     * Currency of the picked account, looked up in accounts. It stays empty when there is no
     * match.
     */
    private var currencyCode = ""
    /**
     * Accounts from the basic-info reply. They are used only to find the currency of the number
     * picked in sp_account.
     */
    private var accounts: List<PayorderAccountResponse.TransactionAccount> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_physical_statement, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarLeftIcon(R.drawable.ic_top_back)
        setActionBarTitle(getString(R.string.physical_statement))
        setActionBarRightIcon(R.drawable.ic_log_out)

        initializeBetterSpinner(sp_account)
        initializeBetterSpinner(sp_branch)
        sp_account.hint = getString(R.string.select_account).required()
        sp_branch.hint = getString(R.string.select_received_by).required()
        tv_start_date.hint = getString(R.string.from_date).required()
        tv_end_date.hint = getString(R.string.to_date).required()
        et_send_to.hint = getString(R.string.delivery_location).required()
        et_address.hint = getString(R.string.correspondence_address).required()
        // The recipient fields start hidden and appear only when a non-own receive-by option is
        // picked.
        other_layout.visibility = View.GONE
        rb_otp_type_email.isChecked = true

        tv_start_date.onClick { showDatePicker(tv_start_date) }
        tv_end_date.onClick { showDatePicker(tv_end_date) }
        btn_next.onClick { submit() }

        // Accounts (any currency) and the receive-by options, as for a pay order.
        presenter.reset()
        presenter.requestForPayOrderBasicInfo()
    }

    private fun submit() {
        closeKeyboard()
        // A null result is treated below as no date chosen.
        val fromDate = tv_start_date.text.toString().toDate()
        val toDate = tv_end_date.text.toString().toDate()
        // Compared with the visible text, so the picked option's label must equal
        // PayOrderOptionType_Own exactly.
        val own = sp_branch.text.toString() == AppHelper.PayOrderOptionType_Own
        // The checks run top down and stop at the first failure, so each tap gives one warning.
        // fromDate.after(toDate) compiles because both null cases are ruled out above it.
        val error = when {
            model.accountNumber.isEmpty() -> R.string.select_account
            fromDate == null -> R.string.select_from_date
            toDate == null -> R.string.select_to_date
            // Equal dates pass, because after is false when both dates are the same day.
            fromDate.after(toDate) -> R.string.date_must_be_less_than_to_date
            TextUtils.isEmpty(et_send_to.text.toString().trim()) -> R.string.enter_delivery_location
            TextUtils.isEmpty(et_address.text.toString().trim()) -> R.string.enter_correspondence_address
            TextUtils.isEmpty(sp_branch.text.toString()) -> R.string.select_received_by
            // Own delivery ends validation here with no error, so the hidden recipient fields are
            // never checked.
            own -> 0
            TextUtils.isEmpty(et_recipient_name.text.toString().trim()) -> R.string.enterRecipientName
            TextUtils.isEmpty(et_recipient_phone.text.toString()) -> R.string.enter_recipient_phone
            // The phone is checked untrimmed, which is how it is later stored.
            !et_recipient_phone.text.toString().isValidPhoneNumber() -> R.string.message_invalid_phone
            TextUtils.isEmpty(et_recipient_nid.text.toString().trim()) -> R.string.enter_recipient_nid
            else -> 0
        }
        // 0 means no error, since it is never a valid string resource id.
        if (error != 0) {
            showWarning(getString(error))
            return
        }
        model.fromDate = tv_start_date.text.toString()
        model.toDate = tv_end_date.text.toString()
        model.sendTo = et_send_to.text.toString().trim()
        model.address = et_address.text.toString().trim()
        model.receiveBy = sp_branch.text.toString()
        // Recipient fields are sent empty for own delivery, so values typed before switching
        // options are dropped.
        model.receiverName = if (own) "" else et_recipient_name.text.toString().trim()
        model.receiverPhoneNumber = if (own) "" else et_recipient_phone.text.toString()
        model.receiverNid = if (own) "" else et_recipient_nid.text.toString().trim()

        val request = RSATokenRequest()
        request.tokenResponseType = when (radio_group.checkedRadioButtonId) {
            R.id.rb_otp_type_sms -> AppHelper.SMS
            R.id.rb_otp_type_email -> AppHelper.EMAIL
            else -> AppHelper.BOTH
        }
        // The token reply arrives in getOtpCallback.
        presenter.requestToken(request)
    }

    private fun showDatePicker(target: TextView) {
        val shown = Calendar.getInstance()
        // Opens on the date already in the field, or on today when the field has no date that
        // toDate can read.
        shown.time = target.text.toString().toDate() ?: Date()
        val today = Calendar.getInstance()
        // The picker gives zero-based months, as Calendar does, so the callback adds one and
        // writes day-month-year with zero padding. For example, day 7, month index 2 and year Y
        // become 07-03-Y. The range runs from 1950 to today, so no future date can be chosen.
        SpinnerDatePickerDialogBuilder()
            .context(activity)
            .spinnerTheme(R.style.DobDatePickerStyle)
            .showTitle(true)
            .defaultDate(shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH))
            .maxDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH))
            .minDate(1950, 0, 1)
            .callback { _, year, monthOfYear, dayOfMonth ->
                target.text = String.format("%02d-%02d-%04d", dayOfMonth, monthOfYear + 1, year)
            }
            .build()
            .show()
    }

    /**
     * Fills the account list with the customer's account numbers. A pick stores the number and
     * looks up its currency in accounts.
     */
    override fun showOwnAccountDropDown(accounts: ArrayList<CustomerAccountModel>) {
        val numbers = accounts.map { it.accountNumber }
        sp_account.setAdapter(CustomerSpinnerAdapter(requireContext(), R.layout.list_item_better_spinner, numbers))
        sp_account.setOnItemClickListener { _, _, position, _ ->
            sp_account.error = null
            model.accountNumber = numbers[position]
            // No match, or an account list not loaded yet, leaves currencyCode empty.
            currencyCode = this.accounts.firstOrNull { it.accountNumber == model.accountNumber }?.currencyCode ?: ""
        }
    }

    override fun showPayorderBasicInfo(response: PayorderAccountResponse) {
        // A reply without items gives empty lists, so both drop-downs stay empty instead of
        // failing.
        accounts = response.items?.transactionAccounts ?: emptyList()
        // Only the option text is kept. Both submit and the click handler below compare that text
        // with PayOrderOptionType_Own.
        val options = response.items?.receiveByOptions?.map { it.text } ?: emptyList()
        sp_branch.setAdapter(CustomerSpinnerAdapter(requireContext(), R.layout.list_item_better_spinner, options))
        sp_branch.setOnItemClickListener { _, _, _, _ ->
            sp_branch.error = null
            // The recipient section follows the picked option: hidden for own delivery, shown for
            // any other option.
            other_layout.visibility =
                if (sp_branch.text.toString() == AppHelper.PayOrderOptionType_Own) View.GONE else View.VISIBLE
        }
    }

    override fun getOtpCallback(otpResponse: OnDemandTokenResponse) {
        model.twoFactorSessionId = otpResponse.items.tfSessionId
        val fragment = PhysicalStatementOtpValidationFragment()
        // Under TITLE_KEY the OTP screen receives the currency code.
        fragment.arguments = bundleOf(
            AppHelper.DETAILS_KEY to model,
            AppHelper.TITLE_KEY to currencyCode
        )
        myCommunicator?.onFirstToggle(fragment, true)
    }
}
