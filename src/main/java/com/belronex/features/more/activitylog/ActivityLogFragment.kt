/*
 * Lets the user filter an activity log by activity type, status and a date range, and shows the
 * matching entries in a list. When the view is created, it sets up both dropdowns and both date
 * fields, then asks the presenter for the categories. When the categories arrive through
 * showActivityLogCategory, it fills the dropdowns, and each pick stores its value in requestModel.
 * The search button is wired in onActivityCreated: it checks every field, writes both dates into
 * requestModel as dd-MM-yyyy and asks the presenter for logs, which come back through
 * showActivityLogList. Picking a new activity type clears the status, the dates and the list.
 */
package com.belronex.features.more.activitylog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.adapter.CustomerSpinnerAdapter
import belronex.com.R
import com.belronex.features.adapter.ActivityLogAdapter
import com.belronex.features.more.MoreBaseFragment
import com.belronex.models.activitylog.ActivityCategoryModel
import com.belronex.models.activitylog.ActivityLogModel
import com.belronex.models.activitylog.ActivityLogRequest
import com.belronex.utils.toDate
import com.belronex.utils.toString
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder
import kotlinx.android.synthetic.main.fragment_activity_log.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.sdk27.coroutines.onTouch
import pub.devrel.easypermissions.EasyPermissions
import java.util.Calendar
import java.util.Date

class ActivityLogFragment: MoreBaseFragment(), EasyPermissions.PermissionCallbacks {

    /**
     * Shared by the dropdown listeners and the search button: the dropdowns set activityType and
     * activityStatus, and the search sets the dates; the same instance is sent on every search.
     */
    private var requestModel = ActivityLogRequest()
    /**
     * Labels for the dropdowns; they stay empty until showActivityLogCategory runs, and the touch
     * handlers check them to keep the dropdowns shut until then.
     */
    private var activityTypeList = emptyList<String>()
    private var statusList = emptyList<String>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_activity_log, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarTitle(getString(R.string.activity_log))

        setActionBarLeftIcon(R.drawable.ic_top_back)
        setActionBarRightIcon(R.drawable.ic_log_out)
        setActionBarMidIcon(R.drawable.ic_home)

        sp_activity_type.initializeBetterSpinner()
        sp_status_type.initializeBetterSpinner()

        // Keep the dropdown closed while there are no options to show
        sp_activity_type.onTouch { _, event ->
            if (activityTypeList.isEmpty()) {
                sp_activity_type.dismissDropDown()
            }
        }

        sp_status_type.onTouch { _, event ->
            if (statusList.isEmpty()) {
                sp_status_type.dismissDropDown()
            }
        }

        btn_positive.text = getString(R.string.search)

        tv_statement_start_date.onClick {
            // Opens the picker on the field's current date, or on today when toDate gives null for
            // the field's text.
            val currentDate = tv_statement_start_date.text.toString().toDate()
            if (currentDate != null) {
                showDatePicker(tv_statement_start_date, currentDate)
            } else {
                showDatePicker(tv_statement_start_date, Date())
            }
        }

        tv_statement_end_date.onClick {
            val currentDate = tv_statement_end_date.text.toString().toDate()
            if (currentDate != null) {
                showDatePicker(tv_statement_end_date, currentDate)
            } else {
                showDatePicker(tv_statement_end_date, Date())
            }
        }

        // The answer comes back through showActivityLogCategory, which fills both dropdowns.
        presenter.fetchActivityTypes()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        btn_positive.onClick {
            val startDate = tv_statement_start_date.text.toString().toDate()
            val endDate = tv_statement_end_date.text.toString().toDate()

            // Checks run in this order and only the first failure is shown, so the dates are
            // compared only once all four fields have text.
            when {
                sp_activity_type.text.toString().isEmpty() -> {
                    Toast.makeText(requireActivity(), getString(R.string.select_activity_type), Toast.LENGTH_SHORT).show()
                }

                sp_status_type.text.toString().isEmpty() -> {
                    Toast.makeText(requireActivity(), getString(R.string.select_status_type), Toast.LENGTH_SHORT).show()
                }

                tv_statement_start_date.text.toString().isEmpty() -> {
                    Toast.makeText(requireActivity(), getString(R.string.select_from_date), Toast.LENGTH_SHORT).show()
                }

                tv_statement_end_date.text.toString().isEmpty() -> {
                    Toast.makeText(requireActivity(), getString(R.string.select_to_date), Toast.LENGTH_SHORT).show()
                }

                // Both date fields hold text here, and !! takes startDate as parsed; after() is
                // strict, so equal start and end dates go on to the search.
                startDate!!.after(endDate) -> {
                    showMessage(getMessageText(R.string.date_must_be_less_than_to_date))
                }

                else -> {
                    // Both dates are written in the same dd-MM-yyyy pattern that
                    // TargetDateSetListener puts in the fields.
                    requestModel.fromDate = startDate.toString("dd-MM-yyyy")
                    requestModel.toDate = endDate!!.toString("dd-MM-yyyy")

                    presenter.fetchActivityLogs(requestModel)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showActivityLogCategory(model: ActivityCategoryModel) {
        // Only the labels are shown; a click's position indexes the matching entry of the model's
        // lists, so labels and values must stay in the same order.
        activityTypeList = model.activityTypeList.map { it.text }
        statusList = model.activityStatusList.map { it.text }

        // Does nothing when the fragment has no activity attached.
        activity?.let {
            val betterAccountType = CustomerSpinnerAdapter(it, R.layout.list_item_better_spinner, activityTypeList)
            sp_activity_type.apply {
                setAdapter(betterAccountType)
                setOnItemClickListener { _, _, position, _ ->
                    sp_activity_type.error = null
                    requestModel.activityType = model.activityTypeList[position].value
                    // A new activity type clears the status text, the dates and the listed
                    // results, so the user has to fill those in again.
                    resetData()
                }
            }

            val statusLogType = CustomerSpinnerAdapter(it, R.layout.list_item_better_spinner, statusList)
            sp_status_type.apply {
                setAdapter(statusLogType)
                setOnItemClickListener { _, _, position, _ ->
                    sp_status_type.error = null
                    requestModel.activityStatus = model.activityStatusList[position].value
                }
            }
        }
    }

    /**
     * Swaps in an empty adapter to clear the list; the header's visibility is left as it was.
     */
    private fun resetData(){
        sp_status_type.setText("")
        tv_statement_start_date.text = ""
        tv_statement_end_date.text = ""

        rv_activity_list.adapter = ActivityLogAdapter(activity!!, arrayListOf())
    }

    override fun showActivityLogList(logList: ArrayList<ActivityLogModel>) {
        // Hides the column header when there are no entries, so an empty search shows nothing.
        if (logList.isEmpty()) {
            activity_log_header.visibility = View.GONE
        } else {
            activity_log_header.visibility = View.VISIBLE
        }

        activity?.let {
            val viewAdapter = ActivityLogAdapter(it, logList)
            val viewManager = LinearLayoutManager(it)
            rv_activity_list.apply {
                layoutManager = viewManager
                adapter = viewAdapter
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to EasyPermissions, which then calls onPermissionsDenied or
        // onPermissionsGranted on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // Any denial, whatever its requestCode, shows the same generic failure message.
        showMessage(getMessageText(R.string.failed))
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        // Do nothing
    }

    /**
     * Opens on defaultDate and allows dates from 1 January 1950 (Calendar months start at 0) up to
     * today; the picked date is written into targetView by TargetDateSetListener.
     */
    fun showDatePicker(targetView: TextView, defaultDate: Date) {
        val calendar = Calendar.getInstance()
        calendar.time = defaultDate
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val day = calendar[Calendar.DAY_OF_MONTH]

        // Today is the latest selectable date
        calendar.time = Date()
        val yearMax = calendar[Calendar.YEAR]
        val monthMax = calendar[Calendar.MONTH]
        val dayMax = calendar[Calendar.DAY_OF_MONTH]

        SpinnerDatePickerDialogBuilder()
            .context(activity)
            .spinnerTheme(R.style.DobDatePickerStyle)
            .showTitle(true)
            .defaultDate(year, month, day)
            .maxDate(yearMax, monthMax, dayMax)
            .minDate(1950, 0, 1)
            .callback(TargetDateSetListener(targetView))
            .build()
            .show()
    }
}
