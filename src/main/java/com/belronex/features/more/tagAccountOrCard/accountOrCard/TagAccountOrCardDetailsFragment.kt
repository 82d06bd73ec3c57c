/*
 * A screen that collects either account details (email, mobile and date of birth) or card details
 * (PIN and expiry month and year), depending on the type passed in its arguments. The next button
 * checks the visible inputs and passes them to presenter.submitAccount, using empty strings for
 * the fields of the other path. The date-of-birth field is filled by showDatePicker through
 * DateSetListener, and it is read back with toDate when submitting. When showUsernameInputScreen
 * is called, it builds the OTP screen and hands it to myCommunicator. The arguments must hold
 * DETAILS_KEY and TITLE_KEY before onViewCreated runs.
 */
package com.belronex.features.more.tagAccountOrCard.accountOrCard

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.core.adapter.CustomerSpinnerAdapter
import com.belronex.features.more.MoreBaseFragment
import com.belronex.models.responsePojo.AccountDetailsValidationResponse
import com.belronex.utils.AppHelper
import com.belronex.utils.isValidPhoneNumber
import com.belronex.utils.required
import com.belronex.utils.toDate
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder
import org.jetbrains.anko.sdk27.coroutines.onClick
import kotlinx.android.synthetic.main.fragment_account_or_card_details.*
import belronex.com.R
import org.jetbrains.anko.bundleOf
import java.util.Calendar
import java.util.Date

class TagAccountOrCardDetailsFragment : MoreBaseFragment() {

    val TAG = "Input_account_details_fragment"
    var trackingNo: String = ""
    /**
     * Two-digit month strings keep the card expiry built below in a fixed yyyy-MM form.
     */
    var monthList = arrayListOf("01", "02", "03",  "04",  "05",  "06", "07", "08", "09", "10", "11", "12")
    var type: String = ""
    var yearlist = ArrayList<String>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_account_or_card_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarRightIcon(R.drawable.ic_log_out)
        setActionBarLeftIcon(R.drawable.ic_top_back)

        // The !! throws a NullPointerException when the arguments or either key are missing, so
        // the fragment cannot be shown without them.
        trackingNo = arguments?.getString(AppHelper.DETAILS_KEY)!!
        type = arguments?.getString(AppHelper.TITLE_KEY)!!

        sp_month.hint =  required( getString(R.string.select_month))
        sp_year.hint =  required( getString(R.string.select_year))

        // Any type other than TAG_ACCOUNT is treated as the card path, both here and in the next
        // button handler.
        if (type == AppHelper.TAG_ACCOUNT) {
            (getMessageText(R.string.confirmation_details) + "(" + getMessageText(R.string.tag_account) + ")").also { setActionBarTitle(it) }
            inputAccountLayout.visibility = View.VISIBLE
            inputCardLayout.visibility = View.GONE
        }else {
            (getMessageText(R.string.confirmation_details) + "(" + getMessageText(R.string.tag_credit_card) + ")").also { setActionBarTitle(it) }
            inputAccountLayout.visibility = View.GONE
            inputCardLayout.visibility = View.VISIBLE
        }

        btn_next.onClick {
            if (type == AppHelper.TAG_ACCOUNT) {
                val email = et_account_user_email_input.text.toString().trim()
                val phone = et_account_user_mobile_input.text.toString().trim()
                // The text was written by DateSetListener as dd-MM-yyyy, and a null result fails
                // the check below, so nothing is submitted until a date is picked.
                val dob = tv_account_user_dob_input.text.toString().toDate()

                if (AppHelper.isValidEmail(email) && phone.isValidPhoneNumber() && dob != null) {
                    // The PIN and card expiry arguments are empty on this path, while the card
                    // path sends empty email and phone and the current Date() as the date.
                    presenter.submitAccount(dob, email, getSessionToken(), phone, "", trackingNo, "")
                } else {
                    showWarning(getMessageText(R.string.message_invalid_information))
                }
            } else {
                // The PIN is checked before the expiry, so when both are missing only the PIN
                // error is shown.
                if (TextUtils.isEmpty(et_card_pin.text.toString())) {
                    showError(getString(R.string.pin_required))
                } else if (TextUtils.isEmpty(sp_month.text.toString()).not() && TextUtils.isEmpty(sp_year.text.toString()).not()) {
                    // Year 2030 and month 07 give "2030-07".
                    val card_d = sp_year.text.toString()  + "-" + sp_month.text.toString()
                    presenter.submitAccount(Date(), "", getSessionToken(), "", et_card_pin.text.toString(), trackingNo, card_d )
                }else{
                    showError(getString(R.string.select_date))
                }
            }
        }

        activity?.let {
            val calenderImg =  ContextCompat.getDrawable(it, R.drawable.ic_calendar)
            calenderImg?.setBounds( 0, 0, 20, 20)
            tv_account_user_dob_input.compoundDrawablePadding
        }

        btn_cancel.onClick {
            activity?.onBackPressed()
        }

        tv_account_user_dob_input.onClick {
             showDatePicker(tv_account_user_dob_input)
         }

        initializeBetterSpinner(sp_month)
        initializeBetterSpinner(sp_year)
        // add the current year and the next 30 years to the year list
        val currntYear = Calendar.getInstance().get(Calendar.YEAR)
        // The range is inclusive, so 31 years are listed, for example 2024 through 2054.
        var lastYear = currntYear + 30

        for (i in currntYear..lastYear){
            yearlist.add("" + i)
        }

        activity?.let {
            val monthAdapter = CustomerSpinnerAdapter(it, R.layout.list_item_better_spinner, monthList)
            sp_month.setAdapter(monthAdapter)

            val yearAdapter = CustomerSpinnerAdapter(it, R.layout.list_item_better_spinner, yearlist)
            sp_year.setAdapter(yearAdapter)
        }
    }

    /**
     * The picker opens on today, and today is also the latest date it allows, so a date of birth
     * cannot be in the future. Calendar months are zero-based, so minDate(1950, 0, 1) is 1 January
     * 1950.
     */
    private fun showDatePicker(targetView: TextView) {
        // setup a date picker to have an initial date set
        val calendar: Calendar = Calendar.getInstance()
        val year: Int = calendar.get(Calendar.YEAR)
        val month: Int = calendar.get(Calendar.MONTH)
        val day: Int = calendar.get(Calendar.DAY_OF_MONTH)

        SpinnerDatePickerDialogBuilder().apply {
            context(activity)
            spinnerTheme(R.style.DobDatePickerStyle)
            showTitle(true)
            defaultDate(year, month, day)
            maxDate(year, month, day)
            minDate(1950, 0, 1)
            callback(DateSetListener(targetView))
            build().show()
        }
    }


    /**
     * The bundle uses the trackingNo parameter, which shadows the field of the same name, together
     * with the type read from this fragment's arguments and the response model. If myCommunicator
     * is null, nothing is shown.
     */
    override fun showUsernameInputScreen(trackingNo: String, accountType: String, model: AccountDetailsValidationResponse) {
        val frag = AccountCardOtpFragment()
        val bundle = bundleOf(
            Pair("account_type", type),
            Pair("sign_up_tracking_no", trackingNo),
            Pair(AppHelper.DETAILS_KEY, model)
        )
        frag.arguments = bundle
        myCommunicator?.onFirstToggle(frag, true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
