/*
 * Shows an account statement screen: the user picks an account and a period, and can then view the
 * matching statement entries and download them as a PDF. onViewCreated wires the views and asks
 * the presenter for the account list. The presenter's results come back through showAccounts and
 * showStatements. The date fields are filled either by setDateRange from the chosen period or by
 * the user through showDateNewPicker, and both search and download read those same date texts
 * back. The download runs only once the storage permission is held, then goes through saveFile and
 * showFile.
 */
package com.belronex.features.accounts.statement

import android.Manifest
import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.orhanobut.logger.Logger

import com.google.android.material.appbar.AppBarLayout
import app.core.adapter.CustomerSpinnerAdapter
import com.belronex.base.BaseFragment
import app.callback.AccountActionListener as AccountsActivityListener
import com.belronex.models.AccountModel
import com.belronex.models.StatementModel
import com.belronex.utils.AppHelper
import com.belronex.utils.isAfterToday
import com.belronex.utils.toDate

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.sdk27.coroutines.onTouch
import kotlinx.android.synthetic.main.fragment_account_statement.*
import belronex.com.R

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

import javax.inject.Inject

import okhttp3.ResponseBody
import okio.BufferedSink
import okio.Okio
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

class AccountStatementFragment : BaseFragment(), AccountStatementMvpView, EasyPermissions.PermissionCallbacks {

    val TAG = "fragment_account_statement"
    var activityListener: AccountsActivityListener? = null

    @Inject
    lateinit var presenter: AccountStatementPresenter<AccountStatementMvpView>

    /**
     * Replaced wholesale by showAccounts. It is read by the account spinner's touch handler and by
     * the text watcher that looks up the currency.
     */
    var accountList = ArrayList<AccountModel>()

    var statementType = 0


    /**
     * Holds the latest result from showStatements. The search click empties it through resetData
     * before each new request.
     */
    private var statementList = ArrayList<StatementModel>()

    var isTodays = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_account_statement, container, false)
    }

    @SuppressLint("RestrictedApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Injection must happen before any use of the lateinit presenter below, or accessing it
        // throws.
        fragmentComponent.inject(this)

        presenter.onAttach(this)

        setActionBarTitle(getAccountTitle())

        setActionBarLeftIcon(R.drawable.ic_top_back)
        setActionBarRightIcon(R.drawable.ic_log_out)
        setActionBarMidIcon(R.drawable.ic_home)

        // Cached here, but the methods below call getAccountType again rather than reading this
        // field.
        statementType = getAccountType()

        initializeBetterSpinner(sp_account)
        initializeBetterSpinner(sp_statement_period)

        // With no accounts loaded yet, the dropdown is closed again at once, so an empty list
        // never stays open.
        sp_account.onTouch { v, event ->
            if (accountList.isEmpty()){
                sp_account.dismissDropDown()
            }
        }

        (btn_statement_search as Button).text = getMessageText(R.string.search)

        // The list and the PDF button stay hidden until showStatements gets a non-empty result.
        fab_pdf.visibility = View.GONE

        // The date fields are only editable after "set date range" is chosen; setDateRange turns
        // them back on.
        tv_statement_start_date.isEnabled = false
        tv_statement_end_date.isEnabled = false

        tv_statement_start_date.onClick {
            // If the text can't be parsed (for example it is still empty), toDate gives null and
            // the picker opens on today's date.
            val currentDate = tv_statement_start_date.text.toString().toDate()
            if (currentDate!=null)
                showDateNewPicker(tv_statement_start_date, currentDate)
            else
                showDateNewPicker(tv_statement_start_date, Date())
        }

        tv_statement_end_date.onClick {
            val currentDate = tv_statement_end_date.text.toString().toDate()
            if (currentDate!=null)
                showDateNewPicker(tv_statement_end_date, currentDate)
            else
                showDateNewPicker(tv_statement_end_date, Date())
        }

        // These labels are added in this order, and setDateRange matches the selected text against
        // the same strings.
        val statementPeriodList = ArrayList<String>()

        statementPeriodList.add(getString(R.string.todays))
        statementPeriodList.add(getString(R.string.one_month))
        statementPeriodList.add(getString(R.string.three_month))
        statementPeriodList.add(getString(R.string.six_months))
        statementPeriodList.add(getString(R.string.setDateRange))

        // If there is no host activity, neither the layout manager nor the period adapter is set.
        this@AccountStatementFragment.mActivity?.let {

            rv_statement_list.layoutManager = LinearLayoutManager(it)

            val statementPeriodAdapter = CustomerSpinnerAdapter(
                it,
                R.layout.list_item_better_spinner,
                statementPeriodList
            )

            sp_statement_period.setAdapter(statementPeriodAdapter)
        }

        sp_account.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Takes the first account whose number equals the typed or selected text and shows its
            // currency. If nothing matches, the currency text keeps its previous value.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                for (i in 0 until accountList.size){
                    val accountNumber = accountList[i].accountNumber

                    if (accountNumber.contentEquals(s)){
                        currency.text = accountList[i].accountCurrency
                        break
                    }
                }
            }

        })

        // Every period pick recomputes the date fields, so changing the period overwrites dates
        // entered by hand.
        sp_statement_period.setOnItemClickListener { parent, v, position, id ->
            setDateRange()
        }

        btn_statement_search.onClick {
            // Old results are cleared and hidden before validation, so a failed check leaves
            // nothing stale on screen.
            resetData(statementList, rv_statement_list)
            setStatementListVisibility(false)
            val fromDate = tv_statement_start_date.text.toString().toDate()
            val toDate = tv_statement_end_date.text.toString().toDate()

            // The checks run in order and only the first failing one shows a warning. The request
            // is sent only when the account, the period and both parsed dates are all present.
            if (sp_account.text.toString().isEmpty()) {
                showWarning(getString(R.string.select_account))
            } else if (sp_statement_period.text.toString().isEmpty()) {
                showWarning(getString(R.string.select_statement_period))
            } else if (fromDate == null) {
                showWarning(getString(R.string.select_from_date))
            } else if (toDate == null) {
                showWarning(getString(R.string.select_to_date))
            } else if (toDate.isAfterToday(fromDate)) {
            showWarning(getString(R.string.date_must_be_less_than_to_date))
            } else {
                presenter.requestStatementList(getAccountType(),
                    sp_account.text.toString(),
                    fromDate,
                    toDate,
                    0)
            }

        }

        // Requested last, after every listener is in place, so showAccounts can fill the spinner
        // as soon as data arrives.
        presenter.requestAccountList(getAccountType())

    }


    /**
     * Returns the statement type from the fragment arguments. It falls back to CASA_STATEMENT when
     * there are no arguments, when the key is missing, or when reading throws.
     */
    private fun getAccountType() : Int{
        try {
            arguments?.let {
                return it.getInt(AppHelper.STATEMENT_TYPE_KEY, AppHelper.CASA_STATEMENT)
            }

        }catch (e: Exception){
            Logger.e("Get account type Error:  ${e.message}")
        }

        return AppHelper.CASA_STATEMENT
    }

    /**
     * Returns the title argument, or an empty string when there are no arguments, the key is
     * absent, or reading fails.
     */
    private fun getAccountTitle() : String{
        try {
            arguments?.let {
                return it.getString(AppHelper.TITLE_KEY, "")
            }

        }catch (e: Exception){
            Logger.e("Get Account Title Error:  ${e.message}")
        }

        return ""
    }

    /**
     * Only account numbers are shown in the spinner. The full models are kept so the text watcher
     * can map a number back to its currency.
     */
    override fun showAccounts(accountList: ArrayList<AccountModel>) {
        this.accountList = accountList
        val accountNumber = accountList.map { it.accountNumber }

        this@AccountStatementFragment.mActivity?.let {

            val accountTypeAdapter = CustomerSpinnerAdapter(
                it,
                R.layout.list_item_better_spinner,
                accountNumber
            )
            sp_account.setAdapter(accountTypeAdapter)
            // Picking another account hides results that belong to the previously chosen one.
            sp_account.setOnItemClickListener { adapterView, view, i, l ->
                setStatementListVisibility(false)
            }
        }

    }

    /**
     * Rebuilds the date fields from the selected period label. Each time it first disables manual
     * entry and clears isTodays. If the label matches no case, the dates are left as they were.
     */
    private fun setDateRange(){

        val selected = sp_statement_period.text.toString()

        val calendar = Calendar.getInstance()

        val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)

        tv_statement_start_date.isEnabled = false
        tv_statement_end_date.isEnabled = false
        isTodays = false

        when (selected) {
            getString(R.string.setDateRange) -> {

                tv_statement_start_date.text = ""
                tv_statement_end_date.text = ""

                tv_statement_start_date.isEnabled = true
                tv_statement_end_date.isEnabled = true
            }
            getString(R.string.one_month) -> {
                // For the month periods the day is stepped back first, so the end date is
                // yesterday. Example: on 15-03-2024, one month gives start 14-02-2024 and end
                // 14-03-2024.
                calendar.add(Calendar.DATE, -1)
                calendar.add(Calendar.MONTH, -1)
                val startDate = sdf.format(calendar.time)
                tv_statement_start_date.text = startDate
                // The end date is the start date moved forward by the same number of months, not a
                // fresh read of the clock.
                calendar.add(Calendar.MONTH, 1)
                val endDate = sdf.format(calendar.time)
                tv_statement_end_date.text = endDate
            }
            getString(R.string.three_month) -> {
                calendar.add(Calendar.DATE, -1)
                calendar.add(Calendar.MONTH, -3)
                val startDate = sdf.format(calendar.time)
                tv_statement_start_date.text = startDate
                calendar.add(Calendar.MONTH, 3)
                val endDate = sdf.format(calendar.time)
                tv_statement_end_date.text = endDate
            }
            getString(R.string.six_months) -> {
                calendar.add(Calendar.DATE, -1)
                calendar.add(Calendar.MONTH, -6)
                val startDate = sdf.format(calendar.time)
                tv_statement_start_date.text = startDate
                calendar.add(Calendar.MONTH, 6)
                val endDate = sdf.format(calendar.time)
                tv_statement_end_date.text = endDate
            }
            getString(R.string.todays) -> {
                // For today's period, both fields hold the same formatted date.
                isTodays = true
                val todays = sdf.format(calendar.time)

                tv_statement_start_date.text = todays
                tv_statement_end_date.text = todays
            }
        }

    }

    private fun showDateNewPicker(targetView: TextView, defaultDate: Date) {
        val calendar = Calendar.getInstance()
        calendar.time = defaultDate
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        // The listener writes the picked date as dd-MM-yyyy, the same pattern setDateRange uses.
        // The month gets +1 because DatePicker months are zero-based, so picking 5 March 2024
        // writes "05-03-2024".
        val datePickerDialog = DatePickerDialog(
            mActivity,R.style.DatePickerDialogTheme,
            DatePickerDialog.OnDateSetListener { view, mYear, mMonth, dayOfMonth ->
                targetView.text = String.format("%02d-%02d-%04d", dayOfMonth, mMonth + 1, mYear)

            }, year, month, day
        )

        val c: Calendar = Calendar.getInstance()
        val cDay: Int = c.get(Calendar.DATE)
        c[Calendar.DATE] = cDay

        // The lower bound is 18 months before now, whatever defaultDate is.
        val minSelectDate = Calendar.getInstance()
        minSelectDate.add(Calendar.MONTH,-18)

        // selectable range: the last 18 months up to today
        datePickerDialog.datePicker.maxDate = c.timeInMillis
        datePickerDialog.datePicker.minDate = minSelectDate.timeInMillis

        datePickerDialog.show()

    }

    @SuppressLint("SetTextI18n", "RestrictedApi")
    override fun setStatementListVisibility(isVisible: Boolean) {
       // The list and the PDF button are always shown or hidden together.
       if (isVisible){
           rv_statement_list.visibility = View.VISIBLE
           fab_pdf.visibility = View.VISIBLE
       }else{
           rv_statement_list.visibility = View.GONE
           fab_pdf.visibility = View.GONE
       }
    }

    override fun showStatements(statementList: ArrayList<StatementModel>) {
        this.statementList = statementList

        // With results, the toolbar scroll flags are set so it collapses while the list scrolls.
        // With no results, the flags are cleared to 0 so the toolbar does not scroll.
        if (statementList.size > 0){
            // scroll | enterAlwaysCollapsed
            val params = collapsing_toolbar.layoutParams as AppBarLayout.LayoutParams
            params.scrollFlags = 9

            collapsing_toolbar.layoutParams = params

            setStatementListVisibility(true)
        }else{
            val params = collapsing_toolbar.layoutParams as AppBarLayout.LayoutParams
            params.scrollFlags = 0

            collapsing_toolbar.layoutParams = params
            setStatementListVisibility(false)
        }


        this.mActivity?.let {

            // A new adapter is built on every call, so the list always reflects the latest
            // statementList.
            val statementAdapter = StatementAdapter(
                it,
                statementList,
                getAccountType())

            rv_statement_list.adapter = statementAdapter
        }

        // The click handler is set again on each result. Without storage permission it requests it
        // with code 100, and that code must match the @AfterPermissionGranted value on
        // requestFileDownload.
        fab_pdf.onClick {
            if (EasyPermissions.hasPermissions(
                    mActivity!!,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                requestFileDownload()
            } else {
                EasyPermissions.requestPermissions(
                    this@AccountStatementFragment, getMessageText(R.string.message_storage_permission),
                    100, Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
        }
    }

    /**
     * This runs from the PDF button when permission is already held, or again through
     * EasyPermissions once code 100 is granted. It re-checks the dates the same way as the search.
     */
    @AfterPermissionGranted(100)
    fun requestFileDownload(){
        val fromDate = tv_statement_start_date.text.toString().toDate()
        val toDate = tv_statement_end_date.text.toString().toDate()
        if (fromDate == null || toDate == null){
            showWarning(getString(R.string.please_select_date))
        }else if (toDate.isAfterToday(fromDate)){
            showWarning(getString(R.string.date_must_be_less_than_to_date))
        }else{

            // The two calls differ only in the last flag, which is true only when the period text
            // equals the "todays" label. The dates are sent as the raw field text, not as parsed
            // Date values.
            if (sp_statement_period.text.toString() == getString(R.string.todays)){
                presenter.downloadStatementFile(getAccountType(),
                    sp_account.text.toString(),
                    tv_statement_start_date.text.toString(),
                    tv_statement_end_date.text.toString(),
                    "pdf",
                    true
                )
            }else{
                presenter.downloadStatementFile(getAccountType(),
                    sp_account.text.toString(),
                    tv_statement_start_date.text.toString(),
                    tv_statement_end_date.text.toString(),
                    "pdf",
                    false)
            }

        }
    }

    @Throws(IOException::class)
    override fun saveFile(response: ResponseBody): File {
        // The file goes into the app-specific Downloads folder. The !! throws if that directory is
        // unavailable.
        val path = requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.absolutePath

        // The file name is fixed, so each download deletes and replaces the previous one.
        val pdfFile = File(path, "download_statement.pdf")

        if (pdfFile.exists()){
            pdfFile.delete()
        }
        pdfFile.createNewFile()
        val sink = Okio.buffer(Okio.sink(pdfFile)) as BufferedSink
        // Copies the whole response body into the file before the sink is closed.
        sink.writeAll(response.source())
        sink.close()

        return pdfFile
    }

    override fun showFile(file: File) {
        this.mActivity?.let {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            // The authority string must match a FileProvider declared by the app, and the file
            // must sit under one of its configured paths, otherwise getUriForFile throws
            // IllegalArgumentException.
            val fileUri = FileProvider.getUriForFile(
                it,
                "belronex.com.provider", file)
            intent.setDataAndType(fileUri, "application/pdf")
            // The read grant lets the chosen viewer app open the content URI. NO_HISTORY keeps the
            // viewer out of the back stack once the user leaves it.
            intent.flags = (Intent.FLAG_ACTIVITY_NO_HISTORY
                or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val intent2 = Intent.createChooser(
                intent,
                getMessageText(R.string.open))
            startActivity(intent2)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding the result to EasyPermissions is what triggers onPermissionsGranted/Denied
        // and the @AfterPermissionGranted(100) method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // Any denial only shows a failure message; the download is not retried.
        showMessage(getMessageText(R.string.failed))
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // EasyPermissions runs requestFileDownload itself, through its @AfterPermissionGranted(100).
    }

    // Not called by the presenter, which shows its own loading dialog.
    override fun showProgress(show: Boolean) {
        if (show) showLoading() else hideLoading()
    }

    override fun onDestroyView() {
        // Detaching the view before super returns means the presenter no longer holds a view that
        // is being destroyed.
        presenter.detachView()
        super.onDestroyView()
    }


}
