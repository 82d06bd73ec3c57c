/*
 * Runs the scheduling part of a bill payment form: pay now or scheduled, a start date, a
 * frequency, a number of payments and a notification period, then checks the entries and reads
 * them back. setSchedularLayoutVisible(true) comes first. It shows the section, wires the radio
 * group, resets to pay now, clears both lookup lists and asks for the lookup. setSchedularLookup
 * stores that lookup and binds the frequency spinner. Picking a frequency then rebuilds the
 * notification period spinner from the stored list. The getters read widget text, so they belong
 * after checkSchedularValidation passes.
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

import com.belronex.com.weiwangcn.betterspinner.library.BetterSpinner
import com.belronex.features.billsPay.BillPayBaseFragment
import com.belronex.models.DataSource
import com.belronex.models.DetailsModel
import com.belronex.models.si.SchedularLookUpItem
import com.belronex.utils.toDate
import org.jetbrains.anko.sdk27.coroutines.onClick
import belronex.com.R

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

open class BillsPaySchedularFragment : BillPayBaseFragment() {
    /**
     * 0 means pay now and 1 means scheduled; initialization starts at pay now.
     */
    var selectedPaymentType: Int = 0
    /**
     * Filled from the lookup in setSchedularLookup; paymentFrequency maps the frequency spinner's
     * text back to an entry's value through this list.
     */
    var frequencyList:ArrayList<DataSource> = ArrayList()
    /**
     * Source of the notification period spinner; for a Weekly frequency the spinner gets a copy of
     * it minus its last entry.
     */
    var notificationPeriodList:ArrayList<DataSource> = ArrayList()
    /**
     * Assigned in initializeSchedularValue with a day-month-year pattern, the same order
     * DatePickedListener writes into tv_payment_date; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dateFormat:SimpleDateFormat

    /**
     * With false only the section is hidden and field values and lists stay as they are; showing
     * it again resets the payment type, clears the lists and requests the lookup again.
     */
    fun setSchedularLayoutVisible(isVisible:Boolean){
        view!!.let{ view ->
            if(isVisible){
                view.findViewById<LinearLayout>(R.id.root_scheduler_layout).visibility = View.VISIBLE
                // The listener must be installed before initializeSchedularValue checks
                // rb_pay_now, so that the check hides the schedule fields.
                initializePaymentRadioGroupListener()
                initializeSchedularValue()
                // Old entries are dropped until the lookup result replaces both lists in
                // setSchedularLookup.
                frequencyList.clear()
                notificationPeriodList.clear()
                logOutAndRedirect().loadSchedularLookup()

                // Coroutine click handler: opens the date picker starting at the currently shown date
                view.findViewById<AppCompatTextView>(R.id.tv_payment_date).onClick {
                    // When the shown text is empty or toDate cannot turn it into a date, the null
                    // result falls back to today, so the picker always has a starting date.
                    var selectedDate = view.findViewById<AppCompatTextView>(R.id.tv_payment_date).text.toString().toDate()
                    if (selectedDate == null) selectedDate = Date()
                    showDatePicker(view.findViewById(R.id.tv_payment_date), selectedDate)
                }
            }else{
                view.findViewById<LinearLayout>(R.id.root_scheduler_layout).visibility = View.GONE

            }
        }
    }

    /**
     * Replaces both list references with the lookup's collections rather than copying into them,
     * then binds only the frequency spinner; the notification spinner is bound later, when a
     * frequency is picked.
     */
    override fun setSchedularLookup(model: SchedularLookUpItem){
        frequencyList = model.siPaymentFrequencies
        notificationPeriodList = model.siNotificationPeriods
        bindFrequencyData()
    }

    /**
     * Keeps selectedPaymentType and the schedule fields' visibility in step: pay now hides
     * layout_schedule_payment, schedule shows it, and any other checked id changes neither.
     */
    private fun initializePaymentRadioGroupListener() {
        requireView().findViewById<RadioGroup>(R.id.rg_payment_type)
                .setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
                    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                        if (checkedId == R.id.rb_pay_now) {
                            selectedPaymentType = 0
                            requireView().findViewById<LinearLayout>(R.id.layout_schedule_payment).visibility = View.GONE
                        } else if (checkedId == R.id.rb_schedule_payment) {
                            selectedPaymentType = 1
                            requireView().findViewById<LinearLayout>(R.id.layout_schedule_payment).visibility = View.VISIBLE
                        }
                    }
                })
    }
    private fun initializeSchedularValue(){
        selectedPaymentType = 0
        dateFormat =  SimpleDateFormat("dd-MM-yyyy")
        requireView().findViewById<RadioButton>(R.id.rb_pay_now).isChecked = true
        // Limiting the field to digits keeps its text parseable by numberOfPayment once it is
        // non-empty.
        requireView().findViewById<AppCompatEditText>(R.id.et_number_of_payment).inputType = InputType.TYPE_CLASS_NUMBER
    }

    /**
     * Checks the fields in screen order and stops at the first empty one, showing its toast and
     * returning false; true means every required field has text.
     */
    fun checkSchedularValidation():Boolean{
        if(requireView().findViewById<AppCompatTextView>(R.id.tv_payment_date).text.toString().isEmpty()){
            Toast.makeText(requireActivity(), getString(R.string.please_select_payment_date), Toast.LENGTH_SHORT).show()
            return false
        }

        if(requireView().findViewById<BetterSpinner>(R.id.frequencySpinner).text.toString().isEmpty()){
            Toast.makeText(requireActivity(), getString(R.string.please_select_frequency), Toast.LENGTH_SHORT).show()
            return false
        }
        if(requireView().findViewById<AppCompatEditText>(R.id.et_number_of_payment).text.toString().isEmpty()){
            Toast.makeText(requireActivity(), getString(R.string.number_of_payment_cannot_empty), Toast.LENGTH_SHORT).show()
            return false
        }

        // The notification period is required only while its layout is visible, and
        // bindFrequencySpinner hides that layout for a Daily frequency.
        if(requireView().findViewById<LinearLayout>(R.id.layout_notification_period).visibility == View.VISIBLE){
            if(requireView().findViewById<BetterSpinner>(R.id.notificationPeriodSpinner).text.toString().isEmpty()){
                Toast.makeText(requireActivity(), getString(R.string.please_select_notification_period), Toast.LENGTH_SHORT).show()
                return false
            }
        }

        return true
    }

    val numberOfPayment: Int
        get(){
            // toInt throws NumberFormatException on empty text, so this is only meant to be read
            // after checkSchedularValidation has returned true.
            return requireView().findViewById<AppCompatEditText>(R.id.et_number_of_payment).text.toString().toInt()
        }
    val paymentDate: String
        get(){
            return requireView().findViewById<AppCompatTextView>(R.id.tv_payment_date).text.toString()
        }
    val paymentFrequency:Int
        get(){
            // Scans every entry and keeps the value of the last one whose text equals the spinner
            // text; no match, including an empty list, leaves 0. Example: spinner text matching an
            // entry whose value is "4" returns 4.
            var selectedFrequency = 0
            for (it1 in frequencyList){
                if(it1.text == requireView().findViewById<BetterSpinner>(R.id.frequencySpinner).text.toString()){
                    selectedFrequency = it1.getValue().toInt()
                }
            }
            return selectedFrequency
        }

    val notificationPeriodValue: Int
        get(){
            // Same matching as paymentFrequency against notificationPeriodList; after a Daily pick
            // the spinner text has been cleared, so no entry matches and the result is 0.
            var selectedFrequency = 0
            for (it1 in notificationPeriodList){
                if(it1.text == requireView().findViewById<BetterSpinner>(R.id.notificationPeriodSpinner).text.toString()){
                    selectedFrequency = it1.getValue().toInt()
                }
            }
            return selectedFrequency
        }

    val schedularItemList: ArrayList<DetailsModel>
        get(){
            // Builds label and value rows from the current widget text. Date, frequency and count
            // are always added, and the notification period only when its layout is visible, so
            // the list holds three or four entries in that order.
            val itemList: ArrayList<DetailsModel> = ArrayList()

            var schedular = DetailsModel()
            schedular.placeHolder = getString(R.string.payment_dates)
            schedular.placeHolderValue = requireView().findViewById<AppCompatTextView>(R.id.tv_payment_date).text.toString()
            itemList.add(schedular)

            schedular = DetailsModel()
            schedular.placeHolder = getString(R.string.payment_frequency)
            schedular.placeHolderValue = requireView().findViewById<BetterSpinner>(R.id.frequencySpinner).text.toString()
            itemList.add(schedular)

            schedular = DetailsModel()
            schedular.placeHolder =  getString(R.string.number_of_payment)
            schedular.placeHolderValue = requireView().findViewById<AppCompatEditText>(R.id.et_number_of_payment).text.toString()
            itemList.add(schedular)

            if(requireView().findViewById<LinearLayout>(R.id.layout_notification_period).visibility == View.VISIBLE){

                schedular = DetailsModel()
                schedular.placeHolder = getString(R.string.notification_period)
                schedular.placeHolderValue = requireView().findViewById<BetterSpinner>(R.id.notificationPeriodSpinner).text.toString()

                itemList.add(schedular)
            }
            return itemList
        }

    private fun bindFrequencyData(){
        bindFrequencySpinner(frequencyList)
    }

    private fun populateNotificationPeriods(){
        val notiPeriod1 = DataSource()
        notiPeriod1.text = "1 Day"
        notiPeriod1.value = "1"
        notificationPeriodList.add(notiPeriod1)

        val notiPeriod2 = DataSource()
        notiPeriod2.text = "2 Day"
        notiPeriod2.value = "2"
        notificationPeriodList.add(notiPeriod2)

        val notiPeriod3 = DataSource()
        notiPeriod3.text = "3 Day"
        notiPeriod3.value = "3"
        notificationPeriodList.add(notiPeriod3)

        val notiPeriod4 = DataSource()
        notiPeriod4.text = "4 Day"
        notiPeriod4.value = "4"
        notificationPeriodList.add(notiPeriod4)

        val notiPeriod5 = DataSource()
        notiPeriod5.text = "5 Day"
        notiPeriod5.value = "5"
        notificationPeriodList.add(notiPeriod5)

        val notiPeriod6 = DataSource()
        notiPeriod6.text = "6 Day"
        notiPeriod6.value = "6"
        notificationPeriodList.add(notiPeriod6)

        val notiPeriod7 = DataSource()
        notiPeriod7.text = "7 Day"
        notiPeriod7.value = "7"
        notificationPeriodList.add(notiPeriod7)

    }


    /**
     * Opens the spinner-style picker at defaultDate and lets DatePickedListener write the chosen
     * day into targetView.
     */
    private fun showDatePicker(targetView: TextView, defaultDate: Date) {
        val dpCalender = Calendar.getInstance()
        dpCalender.time = defaultDate
        var yy = dpCalender[Calendar.YEAR]
        // Calendar months are zero-based and are passed on unchanged; DatePickedListener adds one
        // when it formats the result.
        var mm = dpCalender[Calendar.MONTH]
        var dd = dpCalender[Calendar.DAY_OF_MONTH]

        val maxDate = Calendar.getInstance()
        maxDate.time = Date()
        val mxYear = maxDate[Calendar.YEAR]
        val mxMonth = maxDate[Calendar.MONTH]
        // Adding one to today's day of month sets tomorrow as the minimum, so today and earlier
        // days cannot be picked.
        val mxDay = maxDate[Calendar.DAY_OF_MONTH] + 1
        com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder().context(requireContext())
                .spinnerTheme(R.style.DobDatePickerStyle)
                .showTitle(true)
                .defaultDate(yy, mm, dd)
                .minDate(mxYear, mxMonth, mxDay)
                .callback(DatePickedListener(targetView))
                .build()
                .show()
    }

    /**
     * The parameter shadows the field of the same name so that the Weekly case can pass its
     * shortened copy. Texts are added in list order, so adapter positions line up with the list,
     * and each call installs a new adapter over the previous one.
     */
    private fun bindNotificationPeriodSpinner(notificationPeriodList: List<DataSource>){
        var notificationPeriod:ArrayList<String?> = ArrayList()
        for (index in 0 until notificationPeriodList.size){
            notificationPeriod.add(notificationPeriodList.get(index).text)
        }

        val notificationPeriodItemAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, notificationPeriod)
        requireView().findViewById<BetterSpinner>(R.id.notificationPeriodSpinner).setAdapter(notificationPeriodItemAdapter)
        requireView().findViewById<BetterSpinner>(R.id.notificationPeriodSpinner).onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                // Picking an entry removes any error mark on the spinner and drops its focus.
                requireView().findViewById<BetterSpinner>(R.id.notificationPeriodSpinner).error = null
                requireView().findViewById<BetterSpinner>(R.id.notificationPeriodSpinner).clearFocus()
            }
        }
    }

    /**
     * Shows the frequency texts in lookup order and installs the click handler that decides
     * whether and with which list the notification period spinner appears.
     */
    private fun bindFrequencySpinner(frequencyList: List<DataSource>){
        var frequencyData:ArrayList<String?> = ArrayList()
        for (item in frequencyList){
            frequencyData.add(item.text)
        }
        val frequencyItemAdapter = ArrayAdapter(requireContext(),
                android.R.layout.simple_dropdown_item_1line, frequencyData)
        requireView().findViewById<BetterSpinner>(R.id.frequencySpinner).setAdapter(frequencyItemAdapter)
        initializeBetterSpinner(requireView().findViewById<BetterSpinner>(R.id.notificationPeriodSpinner))

        requireView().findViewById<BetterSpinner>(R.id.frequencySpinner).onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                requireView().findViewById<BetterSpinner>(R.id.frequencySpinner).error = null
                requireView().findViewById<BetterSpinner>(R.id.frequencySpinner).clearFocus()
                // Clears the previously chosen period, because the list it came from is about to
                // be rebound and may no longer hold it.
                requireView().findViewById<BetterSpinner>(R.id.notificationPeriodSpinner).setText("")
                // Weekly frequency offers every notification period except the last one
                val otherWeeklyList: ArrayList<DataSource> = ArrayList()
                // notificationPeriodList may still be empty here until the lookup returns.
                otherWeeklyList.addAll(notificationPeriodList)
                // Example: with seven periods the Weekly spinner offers the first six; only the
                // copy shrinks and the field keeps all seven.
                if (otherWeeklyList.isNotEmpty()) otherWeeklyList.removeAt(otherWeeklyList.size - 1)

                // Compared by displayed text, ignoring case: Daily hides the period field, Weekly
                // shows the shortened copy, and any other frequency shows the full list.
                if (requireView().findViewById<BetterSpinner>(R.id.frequencySpinner).text.toString().equals("Daily", ignoreCase = true)) {
                    requireView().findViewById<LinearLayout>(R.id.layout_notification_period).visibility = View.GONE
                } else if (requireView().findViewById<BetterSpinner>(R.id.frequencySpinner).text.toString().equals("Weekly", ignoreCase = true)) {
                    requireView().findViewById<LinearLayout>(R.id.layout_notification_period).visibility = View.VISIBLE
                    bindNotificationPeriodSpinner(otherWeeklyList)
                } else {
                    requireView().findViewById<LinearLayout>(R.id.layout_notification_period).visibility = View.VISIBLE
                    bindNotificationPeriodSpinner(notificationPeriodList)
                }
            }
        }
    }
}
