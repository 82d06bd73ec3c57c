/*
 * Shows a card statement screen: the user picks a card, a currency and a date range of at most 30
 * days, then searches, and the results fill a list. The card list and the statements come back
 * through the showCardList and showStatementList overrides. Once statements are shown, a button
 * downloads the same range as a PDF. It first asks for storage permission through EasyPermissions,
 * and request code 100 ties the grant back to requestFileDownload. saveFileInStorage writes the
 * response body to a fixed file, and showPdfFile hands that file to an outside viewer.
 */
package com.belronex.features.card.cardDetails.cardStatement

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.belronex.com.weiwangcn.betterspinner.library.BetterSpinner
import com.belronex.features.card.cardDetails.CardDetailsBaseFragment
import com.belronex.models.AccountModel
import com.belronex.models.account.CardStatementModel
import com.belronex.models.account.CardStatementRequest
import com.belronex.utils.AppHelper
import com.belronex.utils.isAfterToday
import com.belronex.utils.toDate
import com.tsongkha.spinnerdatepicker.DatePicker
import com.tsongkha.spinnerdatepicker.DatePickerDialog
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder

import app.core.adapter.CustomerSpinnerAdapter

import belronex.com.R

import okio.Okio

import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

import okhttp3.ResponseBody

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.sdk27.coroutines.onTouch

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

class CardStatementFragment : CardDetailsBaseFragment(), EasyPermissions.PermissionCallbacks {

    /**
     * Cards from the last showCardList call; empty until then, and the spinner's touch handler
     * reads that emptiness to keep the dropdown closed.
     */
    var accountList: ArrayList<AccountModel> = ArrayList()
    /**
     * Replaced in onViewCreated by the AccountModel passed in the arguments; its currencyCode
     * follows the BDT/USD toggle and is sent with both the search and the download.
     */
    var accountModel = AccountModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_card_statement, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setActionBarTitle(getString(R.string.card_transaction_history))
        setActionBarLeftIcon(R.drawable.ic_top_back)
        setActionBarRightIcon(R.drawable.ic_log_out)
        setActionBarMidIcon(R.drawable.ic_home)

        // Asks for the user's cards; a list that comes back reaches showCardList, which fills the
        // card spinner.
        clearLoginSession().requestForCardList()

        initializeBetterSpinner(requireView().findViewById(R.id.sp_card_number))
        requireView().findViewById<AppCompatButton>(R.id.btn_positive).text = getString(R.string.search)

        // Expects the caller to put an AccountModel under AppHelper.DETAILS_KEY. This must run
        // before changeAccountBg, because that method writes into accountModel.
        accountModel = arguments?.getSerializable(AppHelper.DETAILS_KEY) as AccountModel
        changeAccountBg(accountModel.currencyCode)
        // While no cards are loaded, any touch closes the dropdown again, so an empty list never
        // stays open.
        requireView().findViewById<BetterSpinner>(R.id.sp_card_number).onTouch { v, event ->
            if (accountList.isEmpty()) {
                requireView().findViewById<BetterSpinner>(R.id.sp_card_number).dismissDropDown()
            }
        }

        // Seeds the picker with the date already in the field, or with today when the field is
        // empty or does not parse.
        requireView().findViewById<TextView>(R.id.tv_statement_start_date).onClick {
            val strDate = requireView().findViewById<TextView>(R.id.tv_statement_start_date).text.toString()

            var date = strDate.toDate()
            if (date != null) {
                showDatePicker(requireView().findViewById(R.id.tv_statement_start_date), date)
            } else {
                showDatePicker(requireView().findViewById(R.id.tv_statement_start_date), Date())
            }
        }

        requireView().findViewById<TextView>(R.id.tv_statement_end_date).onClick {
            val strDate = requireView().findViewById<TextView>(R.id.tv_statement_end_date).text.toString()

            var date = strDate.toDate()
            if (date != null) {
                showDatePicker(requireView().findViewById(R.id.tv_statement_end_date), date)
            } else {
                showDatePicker(requireView().findViewById(R.id.tv_statement_end_date), Date())
            }
        }

        requireView().findViewById<TextView>(R.id.bdtTv).onClick {
            changeAccountBg(getString(R.string.bdt_cap))
        }

        requireView().findViewById<TextView>(R.id.usdTv).onClick {
            changeAccountBg(getString(R.string.usd_uppercase))
        }

        // Checks run in order: card chosen, start date set, end date set, start not after end, and
        // a span of at most 30 days. Only the first failing check reports.
        requireView().findViewById<AppCompatButton>(R.id.btn_positive).onClick {
            val fromDate =
                requireView().findViewById<TextView>(R.id.tv_statement_start_date).text.toString().toDate("dd-MM-yyyy")
            val outputDate =
                requireView().findViewById<TextView>(R.id.tv_statement_end_date).text.toString().toDate("dd-MM-yyyy")

            val spCardNumber: BetterSpinner = requireView().findViewById(R.id.sp_card_number)

            if (spCardNumber.text.toString().isEmpty()) {
                Toast.makeText(requireActivity(), getString(R.string.select_credit_card), Toast.LENGTH_SHORT).show()
            } else if (requireView().findViewById<TextView>(R.id.tv_statement_start_date).text.toString().isEmpty()) {
                Toast.makeText(requireActivity(), getString(R.string.select_from_date), Toast.LENGTH_SHORT).show()
            } else if (requireView().findViewById<TextView>(R.id.tv_statement_end_date).text.toString().isEmpty()) {
                Toast.makeText(requireActivity(), getString(R.string.select_to_date), Toast.LENGTH_SHORT).show()
            } else if (fromDate!!.after(outputDate)) {
                this.showMessage(getMessageText(R.string.date_must_be_less_than_to_date))
            } else {
                val startDate =
                    requireView().findViewById<TextView>(R.id.tv_statement_start_date).text.toString().toDate()
                val endDate =
                    requireView().findViewById<TextView>(R.id.tv_statement_end_date).text.toString().toDate()

                // Whole days between the two dates, truncated by integer division. For example,
                // 2,592,000,000 ms / 86,400,000 = 30 days passes, while a 31-day gap is rejected.
                val days: Long = (endDate!!.time - startDate!!.time) / (1000 * 60 * 60 * 24)

                if (days > 30) {
                    Toast.makeText(requireActivity(), getString(R.string.date_different), Toast.LENGTH_SHORT).show()
                } else {
                    // Dates go into the request as the field text, still in day-month-year form,
                    // not as Date objects.
                    var request = CardStatementRequest()
                    request.cardNumber = spCardNumber.text.toString()
                    request.currency = accountModel.currencyCode
                    request.fromDate =
                        requireView().findViewById<TextView>(R.id.tv_statement_start_date).text.toString()
                    request.toDate = requireView().findViewById<TextView>(R.id.tv_statement_end_date).text.toString()

                    clearLoginSession().requestCardStatement(request)
                }
            }
        }
    }

    /**
     * Highlights one currency label and stores that currency in accountModel.currencyCode. Any
     * value other than the BDT string, including USD, falls to the USD branch.
     */
    private fun changeAccountBg(accountType: String) {
        if (accountType == getString(R.string.bdt_cap)) {
            requireView().findViewById<TextView>(R.id.usdTv).setTextColor(resources.getColor(R.color.text_title_color))
            requireView().findViewById<TextView>(R.id.bdtTv).setTextColor(resources.getColor(R.color.color_white))

            requireView().findViewById<LinearLayout>(R.id.currency_type_layout).setBackgroundResource(R.drawable.bdt_usd_unselected)

            accountModel.currencyCode = getString(R.string.bdt_cap)
        } else {
            requireView().findViewById<TextView>(R.id.usdTv).setTextColor(resources.getColor(R.color.color_white))
            requireView().findViewById<TextView>(R.id.bdtTv).setTextColor(resources.getColor(R.color.text_title_color))

            requireView().findViewById<LinearLayout>(R.id.currency_type_layout).setBackgroundResource(R.drawable.bdt_usd_selected)

            accountModel.currencyCode = getString(R.string.usd_uppercase)
        }
    }

    /**
     * Card numbers are mapped in list order, so a spinner position indexes the same card in
     * cardlists when the item-click handler looks up its brand type.
     */
    override fun showCardList(cardlists: ArrayList<AccountModel>) {
        accountList = cardlists
        val cardList = cardlists.map {
            it.cardNumber
        }

        activity?.let {
            val adapter = CustomerSpinnerAdapter(it, R.layout.list_item_better_spinner, cardList)
            requireView().findViewById<BetterSpinner>(R.id.sp_card_number).setAdapter(adapter)

            requireView().findViewById<BetterSpinner>(R.id.sp_card_number).setOnItemClickListener { parent, view, position, id ->
                requireView().findViewById<TextView>(R.id.card_type).text = cardlists[position].cardBrandType
            }
        }
    }

    /**
     * The PDF button shows only when there are rows. An empty result also shows a toast, and the
     * list adapter is replaced either way.
     */
    @SuppressLint("RestrictedApi")
    override fun showStatementList(statementList: ArrayList<CardStatementModel>) {

        if (statementList.size > 0) {
            requireView().findViewById<FloatingActionButton>(R.id.fab_pdf).visibility = View.VISIBLE
        } else {
            requireView().findViewById<FloatingActionButton>(R.id.fab_pdf).visibility = View.GONE
        }

        if (statementList.isEmpty()) {
            Toast.makeText(requireActivity(), getString(R.string.you_do_not_have_record), Toast.LENGTH_SHORT).show()
        }

        activity?.let {
            requireView().findViewById<RecyclerView>(R.id.rv_statement_list).layoutManager =
                LinearLayoutManager(activity)
            val cardStatementAdapter = CardStatementAdapter(it, statementList)
            requireView().findViewById<RecyclerView>(R.id.rv_statement_list).adapter = cardStatementAdapter
        }

        // The click listener is set again on each result; with permission it downloads at once,
        // otherwise it requests it with code 100.
        requireView().findViewById<FloatingActionButton>(R.id.fab_pdf).onClick {
            if (EasyPermissions.hasPermissions(activity!!, WRITE_EXTERNAL_STORAGE)) {
                requestFileDownload()
            } else {
                EasyPermissions.requestPermissions(
                    this@CardStatementFragment, getMessageText(R.string.message_storage_permission),
                    100, WRITE_EXTERNAL_STORAGE
                )
            }
        }
    }

    /**
     * The 100 matches the request code in showStatementList, so after a grant EasyPermissions
     * calls this method itself.
     */
    @AfterPermissionGranted(100)
    private fun requestFileDownload() {
        // The date fields are read again at click time, so the 30-day limit is checked again here
        // before the download request.
        val dtStart = requireView().findViewById<TextView>(R.id.tv_statement_start_date).text.toString()
        val dtEnd = requireView().findViewById<TextView>(R.id.tv_statement_end_date).text.toString()

        var startDate = dtStart.toDate()
        val endDate = dtEnd.toDate()

        val days: Long = (endDate!!.time - startDate!!.time) / (1000 * 60 * 60 * 24)

        if (days > 30) {
            Toast.makeText(requireActivity(), getString(R.string.date_different), Toast.LENGTH_SHORT).show()
        } else if (endDate.isAfterToday(startDate)) {
            this.showWarning(getString(R.string.date_must_be_less_than_to_date))
        } else {
            // Sends the spinner's card number, the parsed dates, the "pdf" format and the currency
            // currently held in accountModel.
            clearLoginSession().downloadCardStatement(requireView().findViewById<BetterSpinner>(R.id.sp_card_number).text.toString(), startDate, endDate, "pdf", accountModel.currencyCode)
        }
    }

    /**
     * Writes into the app's own external Downloads directory under one fixed name, so each
     * download replaces the last.
     */
    @Throws(IOException::class)
    override fun saveFileInStorage(response: ResponseBody): File {
        //writing stuff to file
        val download =
            File(requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.absolutePath)

        val file = File(download, "card_statement.pdf")

        if (file.exists()) {
            file.delete() //Deleting existing file
        }
        file.createNewFile()
        // writeAll drains the whole response source into the buffered file sink; close then
        // flushes what is left.
        val sink = Okio.buffer(Okio.sink(file))
        sink.writeAll(response.source())
        sink.close()

        return file
    }

    /**
     * Does nothing when the fragment is no longer attached to an activity.
     */
    override fun showPdfFile(file: File) {
        activity?.let {

            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            // The authority string must match a FileProvider declared in the manifest, or
            // getUriForFile throws.
            val uri = FileProvider.getUriForFile(it, "belronex.com.provider", file)
            intent.setDataAndType(uri, "application/pdf")
            // The grant flag lets the chosen viewer read the content URI; NO_HISTORY keeps the
            // viewer out of the back stack.
            intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_GRANT_READ_URI_PERMISSION
            val chooser = Intent.createChooser(intent, getMessageText(R.string.open))
            startActivity(chooser)
        }
    }

    /**
     * Forwards the result to EasyPermissions, which calls the callbacks below and any method
     * annotated with the same request code.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // A denial shows only a generic failure message, and nothing is retried.
        this.showMessage(getMessageText(R.string.failed))
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        // EasyPermissions runs requestFileDownload itself, through its @AfterPermissionGranted(100).
    }

    /**
     * Limits choices to 1 January 1950 through today. Calendar months start at zero, hence the
     * month + 1 in the callback.
     */
    fun showDatePicker(targetView: TextView, defaultDate: Date) {
        val defaultCalendar = Calendar.getInstance()
        defaultCalendar.time = defaultDate

        val year = defaultCalendar.get(Calendar.YEAR)
        val monthOfYear = defaultCalendar.get(Calendar.MONTH)
        val dayOfMonth = defaultCalendar.get(Calendar.DAY_OF_MONTH)

        val calendar = Calendar.getInstance()
        calendar.time = Date()

        val maxYear = calendar.get(Calendar.YEAR) // current year
        val maxMonth = calendar.get(Calendar.MONTH) // current month
        val maxDay = calendar.get(Calendar.DAY_OF_MONTH) // current day

        val builder = SpinnerDatePickerDialogBuilder()
            .context(activity)
            .spinnerTheme(R.style.DobDatePickerStyle)
            .showTitle(true)
            .defaultDate(year, monthOfYear, dayOfMonth)
            .maxDate(maxYear, maxMonth, maxDay)
            .minDate(1950, 0, 1)
            .callback(object : DatePickerDialog.OnDateSetListener {
                override fun onDateSet(datePicker: DatePicker, year: Int, month: Int, day: Int) {
                    // For example, day 5 with month index 2 and a four-digit year becomes "05-03-"
                    // followed by that year, which matches the "dd-MM-yyyy" parse used by the
                    // search.
                    targetView.text = String.format("%02d-%02d-%04d", day, (month + 1), year)
                }
            })
            .build()

        builder.show()
    }
}
