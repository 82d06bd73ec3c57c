/*
 * Runs the bill-payment history screen: the user picks a type, a status and a from/to date range,
 * and Search fills a BillsPaymentHistoryRequest and passes it to loadBillsPaymentHistory on the
 * object returned by logOutAndRedirect(). Results arrive through the showBillsPaymentHistory
 * override and fill a list whose rows open BillPayDetailsFragment. The types themselves arrive
 * through showBillPayTypeList after the load started in onViewCreated, so a type can only be
 * picked once that callback has run. The shared request field collects the transactionItem when a
 * type is picked and the dates and status at search time, and row clicks reuse its
 * transactionItem.
 */
package com.belronex.features.billsPay.history

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import belronex.com.R
import com.belronex.features.billsPay.BillPayBaseFragment
import com.belronex.features.common.BillPayHistoryAdapter
import com.belronex.models.billpay.BillPayTypeItem
import com.belronex.models.billpay.BillsPaymentDetailsRequest
import com.belronex.models.billpay.BillsPaymentHistoryItem
import com.belronex.models.billpay.BillsPaymentHistoryModel
import com.belronex.models.billpay.BillsPaymentHistoryRequest
import com.belronex.utils.AppHelper
import com.belronex.utils.required
import com.belronex.utils.toDate
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder
import app.core.adapter.CustomerSpinnerAdapter
import kotlinx.android.synthetic.main.fragment_bill_pay_history.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.sdk27.coroutines.onTouch
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class BillPayHistoryFragment : BillPayBaseFragment() {

    /**
     * One instance is kept for the fragment's lifetime and changed in place, so a transactionItem
     * set by a type pick stays in effect for every later search and details request until another
     * type is picked.
     */
    private var request = BillsPaymentHistoryRequest()

    /**
     * Stays empty until showBillPayTypeList runs; the touch handler checks this to keep the type
     * drop-down closed before any types exist.
     */
    private var payTypes = ArrayList<BillPayTypeItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_bill_pay_history, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarLeftIcon(R.drawable.ic_top_back)
        setActionBarRightIcon(R.drawable.ic_log_out)

        // statusToCode maps the chosen text back to a code by comparing it with the all, success,
        // failed and pending strings, so entries in this array must match those strings exactly or
        // they map to 0.
        val statusList = resources.getStringArray(R.array.status_array)
        sp_status_type.hint =  required(getString(R.string.select_status))
        val spinnerAdapter = CustomerSpinnerAdapter(activity, R.layout.list_item_better_spinner, statusList.toList())
        sp_status_type.setAdapter(spinnerAdapter)


        // Keep the type drop-down closed while no types have been loaded
        sp_bill_pay_history_type.onTouch { _, event ->
            if (payTypes.isEmpty()) {
                sp_bill_pay_history_type.dismissDropDown()
            }
        }

        // Starts loading the types for this history kind; the list comes back through
        // showBillPayTypeList.
        logOutAndRedirect().loadBillPayTypes(historyType)
        // Chooses the title and type hint from the kind code; codes with no branch, such as the 0
        // returned when arguments lack the key, leave both unset.
        when (historyType) {

            5 -> {
                setActionBarTitle(getMessageText(R.string.credit_card_history))
                sp_bill_pay_history_type.hint = getMessageText(R.string.credit_card_type)
            }

            7 -> {
                setActionBarTitle(getMessageText(R.string.insurane_bills_history))
                sp_bill_pay_history_type.hint = getMessageText(R.string.insurance_bills_type)
            }

            4 -> {
                setActionBarTitle(getMessageText(R.string.utility_bills_history))
                sp_bill_pay_history_type.hint = getMessageText(R.string.utility_bills_Type)
            }

            3 -> {
                setActionBarTitle(getMessageText(R.string.mobile_topup_history))
                sp_bill_pay_history_type.hint = getMessageText(R.string.mobile_topup_type)
            }

            2 -> {
                setActionBarTitle(getMessageText(R.string.tuition_fee_history))
                sp_bill_pay_history_type.hint = getMessageText(R.string.tuition_fee_type)
            }
        }

        initializeBetterSpinner(sp_bill_pay_history_type)
        (btn_bil_pay_history_search as Button).text = getMessageText(R.string.search)
        tv_bill_pay_history_start_date.onClick {
            // Opens the picker on the date already in the field; when the field is empty or
            // toDate() returns null, it opens on today.
            val currentDate: Date = tv_bill_pay_history_start_date.text.toString().toDate() ?: Date()
            showDatePickerFor(tv_bill_pay_history_start_date, currentDate)
        }

        tv_bil_pay_history_end_date.onClick {
            val currentDate: Date = tv_bil_pay_history_end_date.text.toString().toDate() ?: Date()
            showDatePickerFor(tv_bil_pay_history_end_date, currentDate)
        }

        btn_bil_pay_history_search.onClick {
            // Parsed with the same dd-MM-yyyy pattern that the picker callback writes, so any date
            // set by the picker parses.
            val startDateStr = tv_bill_pay_history_start_date.text.toString().toDate("dd-MM-yyyy")
            val endDateStr = tv_bil_pay_history_end_date.text.toString().toDate("dd-MM-yyyy")

            // Validate
            if (TextUtils.isEmpty(sp_bill_pay_history_type.text.toString())) {
                showMessage(getMessageText(R.string.select_type))
            } else if (TextUtils.isEmpty(sp_status_type.text.toString())) {
                showMessage(getMessageText(R.string.select_status))
            } else if (TextUtils.isEmpty(tv_bill_pay_history_start_date.text.toString())) {
                showMessage(getMessageText(R.string.select_from_date))
            } else if (TextUtils.isEmpty(tv_bil_pay_history_end_date.text.toString())) {
                showMessage(getMessageText(R.string.select_to_date))
            } else if (startDateStr!!.after(endDateStr)) {
                showMessage(getMessageText(R.string.date_must_be_less_than_to_date))
            } else {

                // Hides the previous results until showBillsPaymentHistory shows the new ones.
                rv_bill_pay_history.visibility = View.GONE

                // Make request...
                this@BillPayHistoryFragment.request.setFromDate(tv_bill_pay_history_start_date.text.toString())
                this@BillPayHistoryFragment.request.setToDate(tv_bil_pay_history_end_date.text.toString())
                // The status is sent as a numeric code; see statusToCode.
                this@BillPayHistoryFragment.request.setStatus(statusToCode(sp_status_type.text.toString()))
                logOutAndRedirect().loadBillsPaymentHistory(this@BillPayHistoryFragment.request)

            }
        }
    }

    /**
     * Clears the status and both dates but not the type, so after a new type is picked the user
     * must enter these fields again.
     */
    private fun clearSearchFields() {
        sp_status_type.setText("")
        tv_bill_pay_history_start_date.text = ""
        tv_bil_pay_history_end_date.text = ""
    }

    /**
     * Compares the text with string resources. For example, text equal to
     * getString(R.string.failed) gives 2. Text that matches no resource, including an empty
     * string, falls through to 0, the same code as all.
     */
    private fun statusToCode(status: String): Int {
        when (status) {
            getString(R.string.all) -> return 0
            getString(R.string.success) -> return 1
            getString(R.string.failed) -> return 2
            getString(R.string.pending) -> return 3
        }
        return 0
    }

    /**
     * Reads the int under DETAILS_KEY, which is 0 if the key is missing. With no arguments bundle
     * at all it defaults to 5, the credit card branch.
     */
    private val historyType: Int
        get() {
            return if (arguments != null) {
                arguments!!.getInt(AppHelper.DETAILS_KEY, 0)
            } else 5
        }

    /**
     * The picker opens on defaultDate and limits choices from the first day of 1950 up to today.
     * Calendar and the picker count months from zero, so the callback adds 1. For example, day 5
     * of the third month arrives as monthOfYear 2 and is written as 05-03 followed by the
     * four-digit year.
     */
    private fun showDatePickerFor(targetView: TextView, defaultDate: Date) {
        val calendar = Calendar.getInstance()
        calendar.time = defaultDate
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        calendar.time = Date()
        val yearMax = calendar.get(Calendar.YEAR)
        val monthMax = calendar.get(Calendar.MONTH)
        val dayMax = calendar.get(Calendar.DAY_OF_MONTH)
        SpinnerDatePickerDialogBuilder()
                .context(activity)
                .spinnerTheme(R.style.DobDatePickerStyle)
                .showTitle(true)
                .defaultDate(year, month, day)
                .maxDate(yearMax, monthMax, dayMax)
                .minDate(1950, 0, 1)
                .callback { _, year, monthOfYear, dayOfMonth ->
                    val date = String.format("%02d-%02d-%04d", dayOfMonth, monthOfYear + 1, year)
                    targetView.text = date
                }
                .build()
                .show()
    }

    /**
     * Needs the activity for the layout manager and adapter; if the fragment is detached, the list
     * is made visible but nothing is bound. A row click builds a details request from the row's
     * historyId and the current request's transactionItem. It passes the selected type name as the
     * title and hands the fragment to myCommunicator.
     */
    override fun showBillsPaymentHistory(items: BillsPaymentHistoryModel) {
        rv_bill_pay_history.visibility = View.VISIBLE

        activity?.let {
            rv_bill_pay_history.layoutManager = LinearLayoutManager(it)

            val summaryItems = items.summaryItems
            val headerItems = items.headerItems
            val adapter = BillPayHistoryAdapter(it, summaryItems, headerItems)
            rv_bill_pay_history.adapter = adapter
            adapter.setOnItemClickListener(object : BillPayHistoryAdapter.OnItemClickListener {
                override fun onItemClick(item: BillsPaymentHistoryItem) {
                    val fragment = BillPayDetailsFragment()
                    val request = BillsPaymentDetailsRequest()
                    request.setHistoryId(item.historyId.toInt())
                    request.setTransactionItem(this@BillPayHistoryFragment.request.transactionItem)

                    val bundle = bundleOf(AppHelper.DETAILS_KEY to request, AppHelper.TITLE_KEY to sp_bill_pay_history_type.text.toString())
                    fragment.arguments = bundle

                    myCommunicator?.onFirstToggle(fragment, true)
                }
            })
        }
    }

    /**
     * Replaces the stored types and shows their names in the type drop-down. Picking a type clears
     * the other filters, records that type's itemRef as the request's transactionItem and hides
     * stale results.
     */
    override fun showBillPayTypeList(items: ArrayList<BillPayTypeItem>) {
        this.payTypes = items
        val nameList = items.map { it.name }

        activity?.let {
            val adapter = CustomerSpinnerAdapter(it, R.layout.list_item_better_spinner, nameList)
            sp_bill_pay_history_type.setAdapter(adapter)

            sp_bill_pay_history_type.setOnItemClickListener { adapterView, _, position, _ ->
                this@BillPayHistoryFragment.sp_bill_pay_history_type.error = null
                // Clear last search values
                clearSearchFields()
                // position indexes items directly because nameList was mapped from items in the
                // same order.
                this@BillPayHistoryFragment.request.setTransactionItem(items[position].itemRef)
                rv_bill_pay_history.visibility = View.GONE
            }

            // Changing the status also hides results that no longer match the filters shown.
            sp_status_type.setOnItemClickListener { adapterView, _, position, _ ->
                rv_bill_pay_history.visibility = View.GONE
            }
        }
    }

}
