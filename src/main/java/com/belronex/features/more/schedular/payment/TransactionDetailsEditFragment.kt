/*
 * Lets the user edit a scheduled transaction that arrives as a serialized
 * SchedularIndividualDetailsModel in the fragment arguments. onViewCreated reads that model, fills
 * the screen through setData and seeds one TransactionUpdateRequest with its id, frequency and
 * notification period. When setSchedularLookup delivers the lookup lists, the frequency and
 * notification period spinners get adapters whose item listeners write the chosen numeric values
 * into that same request. The update button adds the payment count and payment date and passes the
 * request to presenter.requestForUpdateTransaction. showSchedularSuccessStatus then notifies the
 * listener given to setUpdateListner and leaves the screen.
 */
package com.belronex.features.more.schedular.payment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView

import app.core.adapter.CustomerSpinnerAdapter
import com.belronex.callBacks.TaskCompletionListener
import com.belronex.com.weiwangcn.betterspinner.library.BetterSpinner
import com.belronex.features.more.MoreBaseFragment
import com.belronex.models.DataSource
import com.belronex.models.si.SchedularIndividualDetailsModel
import com.belronex.models.si.SchedularLookUpItem
import com.belronex.models.si.TransactionUpdateRequest
import com.belronex.utils.AppHelper
import com.belronex.utils.toCommaSeparatedString
import com.belronex.utils.toDate

import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder

import belronex.com.R

import org.jetbrains.anko.sdk27.coroutines.onClick

import java.util.Calendar
import java.util.Date

class TransactionDetailsEditFragment : MoreBaseFragment() {

    /**
     * Must be set through setUpdateListner before showSchedularSuccessStatus runs; otherwise
     * reading this lateinit field throws UninitializedPropertyAccessException.
     */
    private lateinit var callback: TaskCompletionListener
    fun setUpdateListner(callback: TaskCompletionListener) {
        this.callback = callback
    }

    /**
     * Replaced by the argument model in onViewCreated and again by showIndividualDetails; setData
     * and addDynamicView read it.
     */
    var tempModel = SchedularIndividualDetailsModel()

    /**
     * One request is built up across setData, both spinner listeners and the update click, and it
     * is never reset, so a later click resends any earlier choices.
     */
    var request = TransactionUpdateRequest()

    /**
     * Holds the notification periods currently in the spinner; setNotificationPeriodData replaces
     * it each time the list changes.
     */
    private var notificationList = java.util.ArrayList<DataSource>()
    /**
     * Filled in setSchedularLookup in the same order as the frequency adapter's texts, so a
     * clicked position indexes straight into it.
     */
    private var paymentList = java.util.ArrayList<DataSource>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_transaction_details_edit, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setLeftIcon(R.drawable.ic_top_back)
        setTitle(getString(R.string.schedule_transaction))
        setRightIcon(R.drawable.ic_log_out)

        val details = arguments?.getSerializable(AppHelper.DETAILS_KEY)
        // The cast throws if the argument is missing or is of another type, so the caller must
        // always supply the details.
        tempModel = details as SchedularIndividualDetailsModel
        presenter.init()
        val frequencySpinner = view.findViewById<BetterSpinner>(R.id.frequencySpinner)
        setupSpinner(frequencySpinner)
        val notificationPeriodSpinner =
            view.findViewById<BetterSpinner>(R.id.notificationPeriodSpinner)
        setupSpinner(notificationPeriodSpinner)
        // setData runs only after both spinners are set up, because it writes their initial texts
        // and seeds the request before any click can happen.
        setData()
        val updateBtn = view.findViewById<AppCompatButton>(R.id.btn_update)
        updateBtn.onClick {
            // Only the date and payment count are read from the views here; frequency and
            // notification period are already in request from setData or the spinner listeners.
            // An empty or unreadable payment count is refused before anything is sent.
            val numberOfPayments = view.findViewById<AppCompatEditText>(R.id.et_number_of_payment).text.toString().toIntOrNull()
            if (numberOfPayments == null) {
                showWarning(getString(R.string.number_of_payment_cannot_empty))
                return@onClick
            }
            // This is the text as displayed: the model's startDate until the user picks a date,
            // then DatePickerListener's dd-MM-yyyy text.
            request.paymentDate = view.findViewById<AppCompatTextView>(R.id.tv_payment_date).text.toString()
            request.numberOfPayments = numberOfPayments
            presenter.requestForUpdateTransaction(request)
        }
    }

    /**
     * Seeds the request from the model so that spinners the user never touches still send their
     * current values, fills the views and makes the date field open the picker.
     */
    private fun setData() {
        request.id = tempModel.id
        request.notificationPeriod = tempModel.notificationPeriod
        request.paymentFrequency = tempModel.transactionFrequency

        requireView().findViewById<AppCompatTextView>(R.id.tv_from_account).text = tempModel.fromAccount
        requireView().findViewById<AppCompatTextView>(R.id.tv_amount).text = tempModel.amount.toCommaSeparatedString()
        requireView().findViewById<BetterSpinner>(R.id.frequencySpinner).setText(tempModel.transactionFrequencyAlias)
        // The count is shown as text here and parsed back with toIntOrNull when the update button
        // is pressed.
        requireView().findViewById<AppCompatEditText>(R.id.et_number_of_payment).setText(tempModel.numberOfInitTransaction.toString())
        requireView().findViewById<BetterSpinner>(R.id.notificationPeriodSpinner).setText(tempModel.notificationPeriodAlias)
        requireView().findViewById<AppCompatTextView>(R.id.tv_payment_date).text = tempModel.startDate
        requireView().findViewById<AppCompatTextView>(R.id.tv_next_payment_date).text = tempModel.nextTransactionDate

        addDynamicView(tempModel)

        val paymentDateTextView = requireView().findViewById<AppCompatTextView>(R.id.tv_payment_date)
        paymentDateTextView.onClick {
            // Starts the picker at the date already shown, or at the current time when toDate
            // returns null.
            val date = (requireView().findViewById<AppCompatTextView>(R.id.tv_payment_date)).text.toString().toDate() ?: Date()
            showDatePicker(requireView().findViewById<AppCompatTextView>(R.id.tv_payment_date), date)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun addDynamicView(tempModel: SchedularIndividualDetailsModel) {
        // Earlier rows are removed first, so calling this again for a new model never duplicates
        // rows.
        val container = requireView().findViewById<LinearLayout>(R.id.dynamicItemLayout)
        container.removeAllViews()
        for (item in tempModel.dynamicItems) {
            val layoutInflater = activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = layoutInflater.inflate(R.layout.details_row, null)
            val titleTextView = view.findViewById<TextView>(R.id.titleKey)
            val valueTextView = view.findViewById<TextView>(R.id.titleValue)
            // Each row is labelled with the field name followed by " :" and shows the field value
            // beside it.
            titleTextView.text = "${item.fieldName} :"
            valueTextView.text = item.fieldValue
            requireView().findViewById<LinearLayout>(R.id.dynamicItemLayout).addView(view)
        }
    }

    override fun showSchedularSuccessStatus() {
        // The listener is told first, then the screen is closed.
        callback.onTaskCompleted()
        activity?.onBackPressed()
    }

    override fun setSchedularLookup(model: SchedularLookUpItem) {
        paymentList = model.siPaymentFrequencies
        // The spinner texts come from this map, so positions match paymentList one for one.
        val payment = model.siPaymentFrequencies.map { it.text }
        // Weekly payments offer every notification period except the last one
        val otherWeeklyList = java.util.ArrayList<DataSource>()
        otherWeeklyList.addAll(model.siNotificationPeriods)
        // With four periods the weekly list keeps the first three; an empty list is left as it is.
        if (otherWeeklyList.isNotEmpty()) otherWeeklyList.removeAt(otherWeeklyList.size - 1)
        activity?.let {
            val paymentAdapter = CustomerSpinnerAdapter(it, R.layout.list_item_better_spinner, payment)
            requireView().findViewById<BetterSpinner>(R.id.frequencySpinner).setAdapter(paymentAdapter)
            // The chosen frequency is compared by its text, case-insensitively: Daily hides the
            // notification period section, Weekly offers the shortened list and every other
            // frequency offers the full list. request.notificationPeriod keeps its old value until
            // a period is picked again.
            requireView().findViewById<AutoCompleteTextView>(R.id.frequencySpinner).onItemClickListener =
                AdapterView.OnItemClickListener { _, _, position, _ ->
                    request.paymentFrequency = paymentList[position].value.toInt()
                    if (requireView().findViewById<AutoCompleteTextView>(R.id.frequencySpinner).text.toString().equals("Daily", true)) {
                        requireView().findViewById<LinearLayout>(R.id.layout_notification_period).visibility = View.GONE
                    } else if (requireView().findViewById<AutoCompleteTextView>(R.id.frequencySpinner).text.toString().equals("Weekly", true)) {
                        requireView().findViewById<LinearLayout>(R.id.layout_notification_period).visibility = View.VISIBLE
                        setNotificationPeriodData(otherWeeklyList)
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.layout_notification_period).visibility = View.VISIBLE
                        setNotificationPeriodData(model.siNotificationPeriods)
                    }
                }
        }

        // The same choice runs once when the lookups arrive, using the frequency text that setData
        // wrote, so the section matches the stored frequency before the user changes anything.
        if (requireView().findViewById<AutoCompleteTextView>(R.id.frequencySpinner).text.toString().equals("Daily", true)) {
            requireView().findViewById<LinearLayout>(R.id.layout_notification_period).visibility = View.GONE
        } else if (requireView().findViewById<AutoCompleteTextView>(R.id.frequencySpinner).text.toString().equals("Weekly", true)) {
            requireView().findViewById<LinearLayout>(R.id.layout_notification_period).visibility = View.VISIBLE
            setNotificationPeriodData(otherWeeklyList)
        } else {
            requireView().findViewById<LinearLayout>(R.id.layout_notification_period).visibility = View.VISIBLE
            setNotificationPeriodData(model.siNotificationPeriods)
        }

    }

    /**
     * Replaces the spinner's adapter and click listener each time; the listener captures the list
     * passed here, so a position always maps into the list being shown. A null list throws at the
     * !! below.
     */
    private fun setNotificationPeriodData(notificationPeriodList: java.util.ArrayList<DataSource>?) {
        this.notificationList = notificationPeriodList!!
        val modelData = ArrayList<String>()
        for (i in notificationPeriodList) {
            modelData.add(i.text)
        }
        val adapter: ArrayAdapter<String> = ArrayAdapter(activity, android.R.layout.simple_dropdown_item_1line, modelData)
        requireView().findViewById<BetterSpinner>(R.id.notificationPeriodSpinner).setAdapter(adapter)
        requireView().findViewById<AutoCompleteTextView>(R.id.notificationPeriodSpinner).onItemClickListener =
            object : AdapterView.OnItemClickListener {
                override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // Clears any error shown on the spinner and drops its focus once a period is
                    // chosen.
                    requireView().findViewById<AutoCompleteTextView>(R.id.notificationPeriodSpinner).error = null
                    requireView().findViewById<BetterSpinner>(R.id.notificationPeriodSpinner).clearFocus()
                    val value = notificationPeriodList[position].value
                    request.notificationPeriod = value.toInt()
                }
            }
    }

    /**
     * Refreshes only the account and amount views and tempModel; the request and the other fields
     * keep the values from setData.
     */
    override fun showIndividualDetails(model: SchedularIndividualDetailsModel) {
        tempModel = model
        requireView().findViewById<AppCompatTextView>(R.id.tv_from_account).text = model.fromAccount
        requireView().findViewById<AppCompatTextView>(R.id.tv_amount).text = model.amount.toCommaSeparatedString()
    }

    /**
     * Calendar months are zero-based, like the picker's, and DatePickerListener adds one when it
     * writes the text.
     */
    private fun showDatePicker(targetView: TextView, defaultDate: Date) {
        val calendar = Calendar.getInstance()
        calendar.time = defaultDate
        val initialYear = calendar.get(Calendar.YEAR)
        val initialMonth = calendar.get(Calendar.MONTH)
        val initialDate = calendar.get(Calendar.DAY_OF_MONTH)

        calendar.time = Date()
        val maxYear = calendar.get(Calendar.YEAR)
        val maxMonth = calendar.get(Calendar.MONTH)
        // The earliest pickable date is today plus one day, so on the 14th it is the 15th.
        val maxDate = calendar.get(Calendar.DAY_OF_MONTH) + 1

        SpinnerDatePickerDialogBuilder().context(activity)
            .spinnerTheme(R.style.DobDatePickerStyle)
            .showTitle(true)
            .defaultDate(initialYear, initialMonth, initialDate)
            .minDate(maxYear, maxMonth, maxDate)
            .callback(DatePickerListener(targetView))
            .build()
            .show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
