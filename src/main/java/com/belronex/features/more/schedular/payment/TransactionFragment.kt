/*
 * Shows a search screen for scheduled transactions: the category and status spinners and two date
 * fields collect a filter, and a search button checks them and sends an SITransactionRequest to
 * the presenter. The lookup loaded on view creation arrives in setSchedularLookup, which fills
 * both spinners and records the chosen numeric values in catId and status. A list arriving in
 * setSchedularNotificationList is kept in transferList and bound to the recycler view. Tapping a
 * row's details or request action opens a detail fragment through toggleCallback, passing the item
 * id under AppHelper.DETAILS_KEY.
 */
package com.belronex.features.more.schedular.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import app.core.adapter.CustomerSpinnerAdapter
import com.belronex.com.weiwangcn.betterspinner.library.BetterSpinner
import com.belronex.features.notification.ScheduleNotificationAdapter2
import com.belronex.features.more.MoreBaseFragment
import com.belronex.models.si.SITransactionRequest
import com.belronex.models.si.SchedularLookUpItem
import com.belronex.models.si.ScheduleNotificationItem
import com.belronex.utils.AppHelper
import com.belronex.utils.LayoutHelper
import com.belronex.utils.isAfterToday
import com.belronex.utils.required
import com.belronex.utils.toDate
import com.tsongkha.spinnerdatepicker.DatePicker
import com.tsongkha.spinnerdatepicker.DatePickerDialog
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder
import belronex.com.R
import org.jetbrains.anko.sdk27.coroutines.onClick
import java.util.Calendar
import java.util.Date

class TransactionFragment:MoreBaseFragment(){

    /**
     * Stays 0 until a category row is tapped; it then holds that row's value converted with
     * toInt().
     */
    var catId = 0
    /**
     * Stays 0 until a status row is tapped, in the same way as catId.
     */
    var status = 0
    /**
     * One request object is reused by every search; each valid search overwrites all four of its
     * fields before sending it.
     */
    var request: SITransactionRequest = SITransactionRequest()
    /**
     * Replaced by each list passed to setSchedularNotificationList; the search button shows this
     * held list before it validates anything.
     */
    private var transferList = arrayListOf<ScheduleNotificationItem>()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_schedule_transaction,container,false)
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setLeftIcon(R.drawable.ic_top_back)
        setToolbarTitle(getText(R.string.schedule_transaction))
        setRightIcon(R.drawable.ic_log_out)
        setSecondRightIcon(R.drawable.ic_home)

        // The spinner adapters are attached only in setSchedularLookup, so the spinners have no
        // items until the lookup result is passed in.
        presenter.loadSchedularLookup()

        //category spinner
        val spinnerCategory = requireView().findViewById<BetterSpinner>(R.id.sp_category)
        spinnerCategory.setupClearButton()

        //Status spinner
        val spinnerStatus = requireView().findViewById<BetterSpinner>(R.id.sp_status)
        spinnerStatus.setupClearButton()

        //Hint for spinners
        requireView().findViewById<BetterSpinner>(R.id.sp_category).hint = required(getString(R.string.select_category))
        requireView().findViewById<BetterSpinner>(R.id.sp_status).hint = required(getString(R.string.select_status))

        // Scrolling stays off until a non-empty list switches it on in
        // setSchedularNotificationList.
        LayoutHelper.appbarLayoutScrollOff(requireView().findViewById<AppBarLayout>(R.id.appbarLayout))


        //start date picker
        requireView().findViewById<TextView>(R.id.tv_start_date).onClick {
            // Opens the picker on the date already shown, or on today when toDate gives null for
            // the field's text.
            val startDate = (requireView().findViewById<TextView>(R.id.tv_start_date).text.toString().toDate()?: Date())
            showDatePicker(requireView().findViewById<TextView>(R.id.tv_start_date),startDate)
        }

        //end date picker
        requireView().findViewById<TextView>(R.id.tv_end_date).onClick {
            val endDate = (requireView().findViewById<TextView>(R.id.tv_end_date).text.toString().toDate()?: Date())
            showDatePicker(requireView().findViewById<TextView>(R.id.tv_end_date),endDate)
        }


        //searching list
        requireView().findViewById<View>(R.id.btn_statement_search).onClick {
            // Runs before validation, so the previous results are shown again even when the checks
            // below then stop the search.
            setupSchedularNotificationRecyclerView(transferList, requireView().findViewById<RecyclerView>(R.id.rv_payment_list))

            val startDate: Date? = requireView().findViewById<TextView>(R.id.tv_start_date).text.toString().toDate()
            val endDate: Date? = requireView().findViewById<TextView>(R.id.tv_end_date).text.toString().toDate()

            // The checks run in a fixed order (category, status, from date, to date, date order);
            // the first failure shows its message and returns, so only one error appears per
            // press.
            if(requireView().findViewById<BetterSpinner>(R.id.sp_category).text.toString().isEmpty()) {
                showErrorMessage(getString(R.string.select_category))
                return@onClick
            }

            if(requireView().findViewById<BetterSpinner>(R.id.sp_status).text.toString().isEmpty()) {
                showErrorMessage(getString(R.string.select_status))
                return@onClick
            }

            if(startDate == null) {
                showErrorMessage(getString(R.string.select_from_date))
                return@onClick
            }
            if(endDate == null) {
                showErrorMessage(getString(R.string.select_to_date))
                return@onClick
            }
            // When isAfterToday returns true for the end and start dates, the search stops with
            // the from-before-to message.
            if (isAfterToday(endDate,startDate)) {
                showErrorMessage(getString(R.string.date_must_be_less_than_to_date))
                return@onClick
            }

            request.siCategory = catId
            // The dates go out as the text shown in the fields, in the day-month-year form the
            // picker writes, not as the parsed Date values.
            request.fromDate = requireView().findViewById<TextView>(R.id.tv_start_date).text.toString()
            request.toDate = requireView().findViewById<TextView>(R.id.tv_end_date).text.toString()
            request.status = status

            presenter.loadSchedularTransactions(request)

        }


    }

    override fun setSchedularNotificationList(
        list: ArrayList<ScheduleNotificationItem>) {

        this.transferList = list

        // An empty list leaves the app bar scroll setting as it was.
        if (list.isNotEmpty()) {
            LayoutHelper.appbarLayoutScrollOn(requireView().findViewById<AppBarLayout>(R.id.appbarLayout))
        }

        // Binding is skipped when the fragment has no activity; a new layout manager and adapter
        // are built for each list passed in.
        activity?.let {
            requireView().findViewById<RecyclerView>(R.id.rv_payment_list).layoutManager =
                LinearLayoutManager(it)
            val transferBeneficiaryListAdapter =
                ScheduleNotificationAdapter2(it, list)
            requireView().findViewById<RecyclerView>(R.id.rv_payment_list).adapter =
                transferBeneficiaryListAdapter
            transferBeneficiaryListAdapter.setOnItemClickListener(object :
                ScheduleNotificationAdapter2.OnItemClickListener {
                override fun onDetailsClick(model: ScheduleNotificationItem) {
                    // Both row actions pass only the item id; if toggleCallback is null, nothing
                    // opens.
                    val bundle = bundleOf(AppHelper.DETAILS_KEY to model.id)
                    toggleCallback?.onFirstToggle(SingleHistoryFragment().apply {
                        arguments = bundle
                    }, true)
                }

                override fun onRequestClick(model: ScheduleNotificationItem) {
                    val bundle = bundleOf(AppHelper.DETAILS_KEY to model.id)
                    toggleCallback?.onFirstToggle(TransactionDetailsFragment().apply {
                        arguments = bundle
                    }, true)
                }

            })
        }
    }

    override fun setSchedularLookup(model: SchedularLookUpItem) {
        val categoryList = model.siCategories
        val statusList = model.siStatus

        // The text lists keep the order of the model lists, so a tapped position indexes the
        // matching entry in categoryList or statusList.
        val category = model.siCategories.map { it.text }
        val statuss = model.siStatus.map { it.text }

        activity?.let {
            val catgoryAdapter = CustomerSpinnerAdapter(it, R.layout.list_item_better_spinner,category)
            requireView().findViewById<BetterSpinner>(R.id.sp_category).setAdapter(catgoryAdapter)
            requireView().findViewById<BetterSpinner>(R.id.sp_category).setOnItemClickListener(object :
                AdapterView.OnItemClickListener {
                override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // Only a tap on a row updates catId, so the value matches the last category
                    // chosen from the list.
                    catId = categoryList[position].value.toInt()
                }
            })

            val statusAdapter = CustomerSpinnerAdapter(it, R.layout.list_item_better_spinner,statuss)
            requireView().findViewById<BetterSpinner>(R.id.sp_status).setAdapter(statusAdapter)
            requireView().findViewById<BetterSpinner>(R.id.sp_status).setOnItemClickListener(object :
                AdapterView.OnItemClickListener {
                override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    status = statusList[position].value.toInt()
                }
            })
        }
    }



    /**
     * To show date picker dialog and set selected date to target view
     *
     * @param targetView Target text view to set selected date
     * @param defaultDate Default selected date
     *
     */
    private fun showDatePicker(targetView: TextView, defaultDate: Date) {
        // The calendar only splits defaultDate into year, zero-based month and day for the
        // picker's starting value.
        val calendar = Calendar.getInstance()
        calendar.time = defaultDate

        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)


        calendar.time = Date()

        val dialog = SpinnerDatePickerDialogBuilder()
            .context(activity)
            .spinnerTheme(R.style.DobDatePickerStyle)
            .showTitle(true)
            .defaultDate(year, month, day)
            .callback(object :DatePickerDialog.OnDateSetListener {
                override fun onDateSet(possion: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
                    // The picker's month is zero-based, so dayOfMonth 5 with monthOfYear 2 gives
                    // text starting "05-03-" followed by the four-digit year.
                    targetView.text = String.format("%02d-%02d-%04d", dayOfMonth, monthOfYear + 1, year)
                }
            })
            .build()
        dialog.show()
    }

    /**
     * Only calls the base class; catId, status, request and transferList stay on the fragment
     * instance after its view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }


}
