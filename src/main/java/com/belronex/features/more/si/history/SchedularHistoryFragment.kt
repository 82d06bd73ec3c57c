/*
 * Lets the user pick a scheduled-instruction category, a status and a date range, then fetches the
 * matching bill-payment history and lists it. On view creation it calls loadSchedularLookup
 * through logOutAndRedirect(), and setSchedularLookup later fills both spinners from the result.
 * The search button checks the fields, writes dates, status and the SI flag "Y" into the shared
 * request, and asks for the history. showBillsPaymentHistory then shows the results. Tapping a row
 * opens a details fragment built from that row and the current category.
 */
package com.belronex.features.more.si.history

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.adapter.CustomerSpinnerAdapter
import com.belronex.com.weiwangcn.betterspinner.library.BetterSpinner
import com.belronex.features.billsPay.BillPayBaseFragment
import com.belronex.features.billsPay.history.BillPayDetailsFragment
import com.belronex.features.common.BillPayHistoryAdapter
import com.belronex.models.DataSource
import com.belronex.models.billpay.BillsPaymentDetailsRequest
import com.belronex.models.billpay.BillsPaymentHistoryItem
import com.belronex.models.billpay.BillsPaymentHistoryModel
import com.belronex.models.billpay.BillsPaymentHistoryRequest
import com.belronex.models.si.SchedularLookUpItem
import com.belronex.utils.AppHelper
import com.belronex.utils.toDate
import com.tsongkha.spinnerdatepicker.DatePicker
import com.tsongkha.spinnerdatepicker.DatePickerDialog
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.sdk27.coroutines.onTouch
import belronex.com.R
import java.util.Calendar
import java.util.Date

class SchedularHistoryFragment : BillPayBaseFragment() {
    /**
     * Status labels in display order; the position of a label in this list is the status code sent
     * with the request.
     */
    private lateinit var statusArray: ArrayList<String>
    /**
     * Position chosen in the status spinner; it starts at 0, the first label.
     */
    private var status = 0
    /**
     * One request object is reused across searches, so the category set from the category spinner
     * stays in it until another category is picked.
     */
    private var request = BillsPaymentHistoryRequest()
    /**
     * Lookup items; the list stays empty until setSchedularLookup runs, and the category touch
     * handler checks it.
     */
    private var items: ArrayList<DataSource> = ArrayList()

    init {
        statusArray = arrayListOf("All", "Success", "Failed", "Pending", "Suspend")
    }

    fun setStatus(status:Int) {
        this.status = status
    }

    fun getStatus() = status
    fun getStatusArray() = statusArray

    // Falls back to 5 when the fragment has no arguments
    private fun getHistoryType(): Int {
        // When arguments exist but lack DETAILS_KEY, the result is 0 rather than 5.
        return arguments?.getInt(AppHelper.DETAILS_KEY, 0) ?: 5
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_si_history, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarLeftIcon(R.drawable.ic_top_back)
        setActionBarRightIcon(R.drawable.ic_log_out)
        setActionBarMidIcon(R.drawable.ic_home)
        val title = getString(R.string.schedule_history)
        setActionBarTitle(title)

        // Both spinners are set up here without data; their adapters arrive only in
        // setSchedularLookup.
        initializeBetterSpinner(view.findViewById(R.id.sp_category))
        initializeBetterSpinner(view.findViewById(R.id.sp_status))

        // Starts the lookup load; the result comes back through setSchedularLookup.
        logOutAndRedirect().loadSchedularLookup()

        // Keeps the category drop-down closed while no categories are loaded
        view.findViewById<BetterSpinner>(R.id.sp_category).onTouch { _, _ ->
            if (items.isNullOrEmpty()){
                requireView().findViewById<BetterSpinner>(R.id.sp_category).dismissDropDown()
            }}

        (view.findViewById<Button>(R.id.btn_bil_pay_history_search)).text =  getMessageText(R.string.search)

        view.findViewById<TextView>(R.id.tv_bill_pay_history_start_date).onClick {
            // When the field is empty or fails to parse, toDate yields null and the picker opens
            // on today.
            val date =  (view.findViewById<TextView>(R.id.tv_bill_pay_history_start_date).text).toString().toDate()
            showDatePicker(view.findViewById(R.id.tv_bill_pay_history_start_date), date ?: Date())
        }

        view.findViewById<TextView>(R.id.tv_bil_pay_history_end_date).onClick {
            val date =  (view.findViewById<TextView>(R.id.tv_bil_pay_history_end_date).text).toString().toDate()
            showDatePicker(view.findViewById(R.id.tv_bil_pay_history_end_date), date ?: Date())
        }


        view.findViewById<Button>(R.id.btn_bil_pay_history_search).onClick {
            // Parsed with the same dd-MM-yyyy pattern that DateSetListener writes.
            val fromDate = (view.findViewById<TextView>(R.id.tv_bill_pay_history_start_date).text).toString().toDate("dd-MM-yyyy")
            val toDate = (view.findViewById<TextView>(R.id.tv_bil_pay_history_end_date).text).toString().toDate("dd-MM-yyyy")


            // Checks run in order and only the first failure is reported. The non-empty checks on
            // both dates come before the fromDate!! comparison.
            if (TextUtils.isEmpty((view.findViewById<BetterSpinner>(R.id.sp_category).text).toString())){
                showMessage(getMessageText(R.string.select_type))
            }else if (TextUtils.isEmpty((view.findViewById<BetterSpinner>(R.id.sp_status).text).toString())){
                showMessage(getMessageText(R.string.select_status))
            } else if (TextUtils.isEmpty((view.findViewById<TextView>(R.id.tv_bill_pay_history_start_date).text).toString())) {
                showMessage(getMessageText(R.string.select_from_date))
            }else if (TextUtils.isEmpty((view.findViewById<TextView>(R.id.tv_bil_pay_history_end_date).text).toString())) {
                showMessage(getMessageText(R.string.select_to_date))
            } else if (fromDate!!.after(toDate)){
                showMessage(getMessageText(R.string.date_must_be_less_than_to_date))
            } else {
                // Old results are hidden until showBillsPaymentHistory makes the list visible
                // again.
                view.findViewById<RecyclerView>(R.id.rv_bill_pay_history).visibility = View.GONE
                request.setFromDate(( view.findViewById<TextView>(R.id.tv_bill_pay_history_start_date).text).toString())
                request.setToDate(( view.findViewById<TextView>(R.id.tv_bil_pay_history_end_date).text).toString())
                // Sends the spinner index; for example, choosing the fourth label, "Pending",
                // sends 3.
                request.setStatus(getStatus())
                request.setSI("Y")

                logOutAndRedirect().loadBillsPaymentHistory(request)

            }


        }


    }

    override fun setSchedularLookup(model: SchedularLookUpItem) {
        // Stored so the touch guard on the category spinner sees a non-empty list.
        this.items = model.getSiItems()
            val categoryList = model.getSiItems()


        // The spinner shows only the text. The click listener maps the position back to the item's
        // value through categoryList.
        val category = model.getSiItems().map { it.getText() }
        val catgoryAdapter = CustomerSpinnerAdapter(
            activity,
            R.layout.list_item_better_spinner,
            category
        )
        requireView().findViewById<BetterSpinner>(R.id.sp_category).setAdapter(catgoryAdapter)


        requireView().findViewById<BetterSpinner>(R.id.sp_category).setOnItemClickListener { parent, _, position, _ ->
                val text = categoryList[position].getValue()
                // The item's value must be numeric; toInt throws NumberFormatException otherwise.
                request.setTransactionItem(text.toInt())
                // Changing the category clears the status and both dates, so they must be chosen
                // again before searching.
                resetAllField()
            }

        val statusArrays = statusArray

        val statusAdapter = CustomerSpinnerAdapter(
            activity,
            R.layout.list_item_better_spinner,
            statusArrays
        )
        requireView().findViewById<BetterSpinner>(R.id.sp_status).setAdapter(statusAdapter)

        // The list position is used directly as the status code, matching the order of
        // statusArray.
        requireView().findViewById<BetterSpinner>(R.id.sp_status).setOnItemClickListener { parent, _, position, _ ->
                setStatus(position)
            }


    }

    /**
     * Clears the status text and both date fields. The status field keeps its previous value, but
     * the empty spinner text makes the search validation ask for a new pick.
     */
    private fun resetAllField(){
        requireView().findViewById<BetterSpinner>(R.id.sp_status).apply {
            setText("")
            clearFocus()
        }
        requireView().findViewById<TextView>(R.id.tv_bill_pay_history_start_date).apply {
            text = ""
        }
        requireView().findViewById<TextView>(R.id.tv_bil_pay_history_end_date).apply {
            text = ""
        }
    }

    /**
     * Opens a spinner-style date picker preset to defaultDate, limited to 1 January 1950 through
     * today. DateSetListener writes the chosen date into targetView.
     */
    private fun showDatePicker(targetView: TextView, defaultDate: Date) {
        val selectedDate = Calendar.getInstance()
        selectedDate.time = defaultDate
        val year = selectedDate.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, as the picker's month argument also is.
        val monthOfYear = selectedDate.get(Calendar.MONTH)
        val dayOfMonth = selectedDate.get(Calendar.DAY_OF_MONTH)

        val maxDate = Calendar.getInstance()
        maxDate.time = Date()


        SpinnerDatePickerDialogBuilder().context(activity)
            .spinnerTheme(R.style.DobDatePickerStyle)
            .showTitle(true).defaultDate(year, monthOfYear, dayOfMonth)
            .maxDate(
                maxDate.get(Calendar.YEAR),
                maxDate.get(Calendar.MONTH),
                maxDate.get(Calendar.DAY_OF_MONTH)
            ).minDate(1950, Calendar.JANUARY, 1)
            .callback(DateSetListener(targetView))
            .build().show()
    }

    /**
     * Shows the list and attaches a new adapter on each call. Tapping a row builds a
     * BillPayDetailsFragment whose arguments hold the row's history id, the category from the
     * shared request, and the category text as the title.
     */
    override fun showBillsPaymentHistory(items: BillsPaymentHistoryModel) {
        requireView().findViewById<RecyclerView>(R.id.rv_bill_pay_history).visibility = View.VISIBLE
        // Nothing is shown when the fragment has no activity.
        activity?.let {
            requireView().findViewById<RecyclerView>(R.id.rv_bill_pay_history).apply {
                layoutManager = LinearLayoutManager(it)
                val adapter = BillPayHistoryAdapter(it, items.getSummaryItems(), items.getHeaderItems())
                this.adapter = adapter
                adapter.setOnItemClickListener(object : BillPayHistoryAdapter.OnItemClickListener {
                    override fun onItemClick(item: BillsPaymentHistoryItem) {
                        BillPayDetailsFragment().apply {
                            arguments = bundleOf(
                                AppHelper.DETAILS_KEY to BillsPaymentDetailsRequest().apply {
                                    // The history id must parse as an Int.
                                    setHistoryId(item.getHistoryId().toInt())
                                    setTransactionItem(this@SchedularHistoryFragment.request.getTransactionItem())
                                },  AppHelper.TITLE_KEY to this@SchedularHistoryFragment.requireView().findViewById<BetterSpinner>(R.id.sp_category).text.toString()
                            )
                        }.run { this@SchedularHistoryFragment.myCommunicator?.onFirstToggle(this, true) }
                    }
                })
            }
        }
    }

    /**
     * Writes the picked date as dd-MM-yyyy. One is added to the month because the picker's month
     * is zero-based; for example, day 5 with month index 2 becomes "05-03-" followed by the
     * four-digit year.
     */
    private class DateSetListener(val targetView: TextView) : DatePickerDialog.OnDateSetListener {
        override fun onDateSet(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
            targetView.text = String.format("%02d-%02d-%04d", dayOfMonth, monthOfYear + 1, year)
        }
    }

}
