/*
 * Drives the optional scheduling section of a transfer screen: a pay-now or schedule choice, a
 * start date, a frequency, a payment count and, for some frequencies, a notification period.
 * Showing the section resets its inputs, clears both lookup lists and asks the presenter for
 * lookup data, which comes back through setSchedularLookup and fills the frequency spinner.
 * Picking a frequency then decides whether the notification-period row appears and which periods
 * it offers. Subclasses call checkSchedularVlidation before reading the getters, which turn the
 * current widget text into request values and summary rows.
 */
package com.belronex.base

import android.text.InputType
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible

import com.belronex.com.weiwangcn.betterspinner.library.BetterSpinner
import com.belronex.features.fundTransfer.TransferBaseFragment
import com.belronex.models.CustomerAccountModel
import com.belronex.models.DataSource
import com.belronex.models.DetailsModel
import com.belronex.models.si.SchedularLookUpItem
import com.belronex.utils.toDate

import belronex.com.R

import com.tsongkha.spinnerdatepicker.DatePicker
import com.tsongkha.spinnerdatepicker.DatePickerDialog
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder

import org.jetbrains.anko.sdk27.coroutines.onClick

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

open class BaseTransferSchedularFragment : TransferBaseFragment() {
    /**
     * Holds 0 after pay-now is picked and 1 after schedule is picked; initializeSchedularValue
     * sets -1 first.
     */
    var seletedPaymentType = 0
    /**
     * Delegates to seletedPaymentType through a property reference, so reads and writes through
     * either name hit the same field.
     */
    var selectedPaymentType by this::seletedPaymentType
    /**
     * Assigned only in initializeSchedularValue, so reading it before schedularLayoutVisible(true)
     * throws UninitializedPropertyAccessException; its dd-MM-yyyy pattern matches the text
     * DateSetListener writes.
     */
    lateinit var format: SimpleDateFormat
    /**
     * Emptied on each show, then replaced by the lookup's frequency list; paymentFrequency maps
     * the spinner's label back to a value through it.
     */
    var frequencyList: ArrayList<DataSource> = arrayListOf()
    /**
     * Full list of notification periods from the lookup; the frequency handler offers all of it,
     * or all but its last entry for Weekly.
     */
    var notificationPeriod: ArrayList<DataSource> = arrayListOf()

    // Date Picker
    private class DateSetListener (private val targetView: TextView) :
        DatePickerDialog.OnDateSetListener {
        // Writes the chosen date into the field as day-month-year; the picker's month is
        // zero-based, so monthOfYear 0 is printed as 01.
        override fun onDateSet(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
            targetView.text = String.format("%02d-%02d-%04d", dayOfMonth, monthOfYear + 1, year)
        }
    }




    /**
     * Schedular related function and variable
     */
    fun schedularLayoutVisible(isVisible: Boolean) {
        // Order matters: the radio listener is attached before initializeSchedularValue checks
        // pay-now, so that check can go through the listener, and both lists are cleared before
        // the lookup request so no earlier lookup is used before the new one arrives.
        if (isVisible) {
            requireView().findViewById<LinearLayout>(R.id.root_scheduler_layout).visibility = View.VISIBLE
            initializePaymentRadioGroupListner()
            initializeSchedularValue()
            frequencyList.clear()
            notificationPeriod.clear()
            presenter.loadSchedularLookup()

            requireView().findViewById<AppCompatTextView>(R.id.tv_payment_date).onClick {
                // Reopens the picker on the date already in the field; when toDate yields null,
                // the picker starts on the current date.
                var currentDate : Date? = requireView().findViewById<AppCompatTextView>(R.id.tv_payment_date).text.toString().toDate()
                if (currentDate == null) {
                    currentDate = Date()
                }
                showDatePicker(requireView().findViewById<AppCompatTextView>(R.id.tv_payment_date),currentDate)
            }

        }else requireView().findViewById<LinearLayout>(R.id.root_scheduler_layout).visibility = View.GONE
    }

    /**
     * Callback for presenter.loadSchedularLookup. It swaps in the lookup's lists and fills only
     * the frequency spinner; the notification spinner is filled later, when a frequency is picked.
     */
    override fun setSchedularLookup(model: SchedularLookUpItem) {
        frequencyList = model.siPaymentFrequencies
        notificationPeriod = model.siNotificationPeriods
        setFrequencyData()
    }

    private fun initializePaymentRadioGroupListner(){
        // Checked ids other than the two buttons leave the payment type and the schedule layout
        // unchanged.
        requireView().findViewById<RadioGroup>(R.id.rg_payment_type).setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener { group, checkedId ->
            when(checkedId){
                R.id.rb_pay_now->{
                    seletedPaymentType = 0
                    requireView().findViewById<LinearLayout>(R.id.layout_schedule_payment).visibility = View.GONE
                }
                R.id.rb_schedule_payment->{
                    seletedPaymentType = 1
                    requireView().findViewById<LinearLayout>(R.id.layout_schedule_payment).visibility = View.VISIBLE
                }
            }
        })

    }
    private fun initializeSchedularValue(){
        seletedPaymentType = -1
        format = SimpleDateFormat("dd-MM-yyyy")
        requireView().findViewById<RadioButton>(R.id.rb_pay_now).isChecked = true
        requireView().findViewById<AppCompatEditText>(R.id.et_number_of_payment).inputType = InputType.TYPE_CLASS_NUMBER
    }

    /**
     * Checks run in order and stop at the first failure with a toast: date, frequency, payment
     * count, then notification period. The period is required only while its layout is visible,
     * that is after a non-Daily frequency was picked.
     */
    fun checkSchedularVlidation():Boolean{
        if (requireView().findViewById<AppCompatTextView>(R.id.tv_payment_date).text.toString().isEmpty()){
            Toast.makeText(requireActivity(), getString(R.string.please_select_payment_date),Toast.LENGTH_SHORT).show()
            return false
        }
        else  if (requireView().findViewById<BetterSpinner>(R.id.frequencySpinner).text.toString().isEmpty()){
            Toast.makeText(requireActivity(), getString(R.string.please_select_frequency),Toast.LENGTH_SHORT).show()
            return false
        }
        else if (requireView().findViewById<AppCompatEditText>(R.id.et_number_of_payment).text.toString().isEmpty()){
            Toast.makeText(requireActivity(), getString(R.string.number_of_payment_cannot_empty),Toast.LENGTH_SHORT).show()
            return false
        }
        else if (requireView().findViewById<LinearLayout>(R.id.layout_notification_period).isVisible){
            if (requireView().findViewById<BetterSpinner>(R.id.notificationPeriodSpinner).text.toString().isEmpty()){
                Toast.makeText(requireActivity(), getString(R.string.please_select_notification_period),Toast.LENGTH_SHORT).show()
                return false
            }
        }
        return true
    }

    /**
     * Get All end user insered input
     */

    val numberOfPayment: Int get() {
        // Call only after validation has passed: an empty field makes toInt throw
        // NumberFormatException. The field's input type is set to numbers in
        // initializeSchedularValue.
        return requireView().findViewById<AppCompatEditText>(R.id.et_number_of_payment).text.toString().toInt()
    }

    val paymentDate: String get() {
        return requireView().findViewById<AppCompatTextView>(R.id.tv_payment_date).text.toString()
    }

    /**
     * Finds the lookup entry whose label equals the spinner text; if labels repeat, the last match
     * wins, and 0 is returned when nothing matches, for example before a frequency is picked.
     */
    val paymentFrequency: Int get() {
        var value = 0
       frequencyList.forEach { if (it.text==requireView().findViewById<BetterSpinner>(R.id.frequencySpinner).text.toString()) {
           value = it.value.toInt()
       }}
        return value
    }

    /**
     * Same lookup as paymentFrequency, but against the full notificationPeriod list; it yields 0
     * while the spinner is empty, as it is when Daily hid the row.
     */
    val notificationPeriodValue: Int get() {
        var Notification_value = 0
        notificationPeriod.forEach { if (it.text==requireView().findViewById<BetterSpinner>(R.id.notificationPeriodSpinner).text.toString()) {
            Notification_value = it.value.toInt()
        }}
       return Notification_value
    }

    /**
     * Builds label and value rows for a summary from the raw widget text: three rows, plus a
     * fourth for the notification period only while its row is visible, the same condition
     * validation uses.
     */
    val schedularItemList: ArrayList<DetailsModel> get() {

        val siList = arrayListOf<DetailsModel>()

        siList.add(DetailsModel().apply {
            placeHolder = getString(R.string.payment_dates)
            placeHolderValue = requireView().findViewById<AppCompatTextView>(R.id.tv_payment_date).text.toString()
        })
        siList.add(DetailsModel().apply {
            placeHolder = getString(R.string.payment_frequency)
            placeHolderValue = requireView().findViewById<BetterSpinner>(R.id.frequencySpinner).text.toString()
        })
        siList.add(DetailsModel().apply {
            placeHolder = getString(R.string.number_of_payment)
            placeHolderValue = requireView().findViewById<AppCompatEditText>(R.id.et_number_of_payment).text.toString()
        })

        if (requireView().findViewById<LinearLayout>(R.id.layout_notification_period).isVisible){
            siList.add(DetailsModel().apply {
                placeHolder = getString(R.string.notification_period)
                placeHolderValue = requireView().findViewById<BetterSpinner>(R.id.notificationPeriodSpinner).text.toString()
            })
        }

        return siList

    }

    /*
    * Populate data into list
    */

    private fun setFrequencyData() {
        populateFrequencySpinner(frequencyList)

    }

    /**
     * The picker opens on defaultDate, while its earliest selectable date is built from today's
     * calendar fields; Calendar.MONTH is zero-based and is passed to the builder unchanged.
     */
    private fun showDatePicker(targetView : TextView, defaultDate : Date) {
        val cal = Calendar.getInstance()
        cal.time = defaultDate

        val defaultDateYear = cal.get(Calendar.YEAR)
        val defaultDateMonth = cal.get(Calendar.MONTH)
        val defaultDateDay = cal.get(Calendar.DATE)

        cal.time = Date()
        val maxYear = cal.get(Calendar.YEAR)
        val maxMonth = cal.get(Calendar.MONTH)
        // The picker's lower bound (a schedule starts tomorrow) is today's date plus one day; on the last day of a month this
        // gives a day number one past the month's end, for example 31 + 1 = 32.
        val maxDay = cal.get(Calendar.DATE) + 1

        SpinnerDatePickerDialogBuilder().context(context)
            .spinnerTheme(R.style.DobDatePickerStyle)
            .showTitle(true)
            .defaultDate(defaultDateYear, defaultDateMonth, defaultDateDay)
            .minDate(maxYear, maxMonth, maxDay)
            .callback(DateSetListener(targetView))
            .build()
            .show()
    }

    private fun setNotificationPeriodData(notificationPeriodList: List<DataSource>?) {
        val notificationPeriodNames = ArrayList<String>()
        // The !! throws NullPointerException on a null list; both callers pass a non-null list.
        for (i in 0 until notificationPeriodList!!.size) {
            notificationPeriodNames.add(notificationPeriodList[i].text)
        }
        val notificationPeriodItemAdapter =
            ArrayAdapter<String>(
                context,
                android.R.layout.simple_dropdown_item_1line,
                notificationPeriodNames
            )
        requireView().findViewById<BetterSpinner>(R.id.notificationPeriodSpinner).setAdapter(notificationPeriodItemAdapter)
        requireView().findViewById<BetterSpinner>(R.id.notificationPeriodSpinner).setOnItemClickListener(object :
            AdapterView.OnItemClickListener {
            override fun onItemClick(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Picking an entry clears any error shown on the spinner and drops its focus.
                requireView().findViewById<BetterSpinner>(R.id.notificationPeriodSpinner).setError(null)
                requireView().findViewById<BetterSpinner>(R.id.notificationPeriodSpinner).clearFocus()
            }
        })
    }

    private fun populateFrequencySpinner(frequencyList: List<DataSource>) {
        val frequencyData = ArrayList<String>()
        for (frequency in frequencyList) {
            frequencyData.add(frequency.text)
        }
        val frequencyItemAdapter = ArrayAdapter<String>(
            context,
            android.R.layout.simple_dropdown_item_1line,
            frequencyData
        )
        requireView().findViewById<BetterSpinner>(R.id.frequencySpinner).setAdapter(frequencyItemAdapter)

        // The notification spinner is handed to setupSpinner here, before any frequency pick fills
        // its adapter.
        setupSpinner(requireView().findViewById<BetterSpinner>(R.id.notificationPeriodSpinner))
        requireView().findViewById<BetterSpinner>(R.id.frequencySpinner).setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Each frequency pick clears the notification text first, so a period chosen for
                // an earlier frequency is not carried over to the new one.
                requireView().findViewById<BetterSpinner>(R.id.frequencySpinner).setError(null)
                requireView().findViewById<BetterSpinner>(R.id.frequencySpinner).clearFocus()
                requireView().findViewById<BetterSpinner>(R.id.notificationPeriodSpinner).setText("")
                val otherWeeklyList = ArrayList<DataSource>()
                otherWeeklyList.addAll(notificationPeriod)
                // For the weekly frequency the last notification period is dropped, so the offered
                // periods are the list minus its final entry. An empty notificationPeriod list
                // is left empty.
                if (otherWeeklyList.isNotEmpty()) otherWeeklyList.removeAt(otherWeeklyList.size - 1)
                // The branch is chosen by comparing the displayed label, case-insensitively, with
                // the literal words Daily and Weekly, so lookup labels with other wording go to
                // the last branch. For example "weekly" shows the row with every period except the
                // last, and "Monthly" shows the full list.
                if (requireView().findViewById<BetterSpinner>(R.id.frequencySpinner).text.toString().equals("Daily", ignoreCase = true)) {
                    requireView().findViewById<LinearLayout>(R.id.layout_notification_period).visibility = View.GONE
                    requireView().findViewById<BetterSpinner>(R.id.notificationPeriodSpinner).setText("")
                } else if (requireView().findViewById<BetterSpinner>(R.id.frequencySpinner).text.toString().equals("Weekly", ignoreCase = true)) {
                    requireView().findViewById<LinearLayout>(R.id.layout_notification_period).visibility = View.VISIBLE
                    setNotificationPeriodData(otherWeeklyList)
                } else {
                    requireView().findViewById<LinearLayout>(R.id.layout_notification_period).visibility = View.VISIBLE
                    setNotificationPeriodData(notificationPeriod)
                }
            }
        })
    }

    override fun onAccountListLoaded(accountList: ArrayList<CustomerAccountModel>) {

    }
}
