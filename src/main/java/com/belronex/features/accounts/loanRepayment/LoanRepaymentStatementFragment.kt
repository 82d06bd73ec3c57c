/*
 * Shows a loan repayment statement for an account and date range the user picks, and downloads it
 * as a PDF. onViewCreated injects the presenter, attaches this view, wires the period spinner,
 * date fields and buttons, then asks the presenter for the loan accounts. The presenter answers
 * through the view methods: showLoanAccountList fills the account spinner, while
 * setStatementListVisibility and showStatementList show the search result. The PDF button goes
 * through a storage permission check to requestFileDownload, and the presenter then hands the
 * response to saveFileInStorage and showPdfFile. The presenter stays attached from onViewCreated
 * until onDestroyView.
 */
package com.belronex.features.accounts.loanRepayment

import android.Manifest
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.DatePicker
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.belronex.base.BaseFragment
import com.belronex.features.accounts.loanDetails.loadRepayment.LoanRepaymentStatementMvpView
import com.belronex.models.AccountModel
import com.belronex.models.LoanRepaymentStatementModel as LoadRepaymentResponse
import com.belronex.utils.isAfterToday
import com.belronex.utils.toDate
import app.core.adapter.CustomerSpinnerAdapter
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_loan_repayment_statement.*
import belronex.com.R
import okhttp3.ResponseBody
import okio.Okio
import org.jetbrains.anko.sdk27.coroutines.onClick
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Implements PermissionCallbacks so that EasyPermissions can report the storage permission result
 * back to this fragment.
 */
class LoanRepaymentStatementFragment : BaseFragment(), LoanRepaymentStatementMvpView,
        EasyPermissions.PermissionCallbacks {

    /**
     * Filled by fragmentComponent.inject in onViewCreated, so it must not be used before that
     * call.
     */
    @Inject
    lateinit var presenter: LoanRepaymentStatementPresenter<LoanRepaymentStatementMvpView>

    val TAG = "fragment_account_statement"
    /**
     * Chooses the action bar title, the adapter mode in showStatementList and the statement file
     * type code in requestFileDownload.
     */
    private var isLoanRepayment = false
    /**
     * Holds the accounts last received from the presenter, while the spinner shows only their
     * account numbers.
     */
    private var accountList: ArrayList<AccountModel> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_loan_repayment_statement, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection has to come before attachView and every other use of presenter.
        fragmentComponent.inject(this)
        presenter.attachView(this)
        setActionBarLeftIcon(R.drawable.ic_top_back)
        setActionBarRightIcon(R.drawable.ic_log_out)

        (btn_statement_search as Button).text = getMessageText(R.string.submit)

        initializeBetterSpinner(sp_account)

        if (isLoanRepayment) {
            setActionBarTitle(getString(R.string.loan_repayment))
        } else {
            setActionBarTitle(getString(R.string.re_payment_statement))
        }

        // The checks run in order (account, period, from date, to date, date order), and the first
        // one that fails shows its message and stops the search. Only the missing-account case
        // uses a Toast, and the others use showWarning.
        btn_statement_search.onClick {
            val dateFrom = tv_statement_start_date.text.toString().toDate()
            val dateTo = tv_statement_end_date.text.toString().toDate()
            val accountNumber = sp_account.text.toString()

            if (accountNumber.isEmpty()) {
                val toast = Toast.makeText(requireActivity(), getString(R.string.select_loan_account),
                        Toast.LENGTH_SHORT)
                toast.show()
                return@onClick
            }
            if (sp_statement_period.text.toString().isEmpty()) {
                showWarning(getString(R.string.select_statement_period))
                return@onClick
            }

            if (dateFrom == null) {
                showWarning(getString(R.string.select_from_date))
                return@onClick
            }
            if (dateTo == null) {
                showWarning(getString(R.string.select_to_date))
                return@onClick
            }
            // The search is refused when dateTo.isAfterToday(dateFrom) holds, and the user is
            // shown the date-order message.
            if (dateTo.isAfterToday(dateFrom)) {
                showWarning(getString(R.string.date_must_be_less_than_to_date))
                return@onClick
            }

            val accountno = sp_account.text.toString()
            val toDateText = tv_statement_end_date.text.toString()
            val fromDateText = tv_statement_start_date.text.toString()

            // Passes the field text as shown, not the parsed Dates, and puts the to-date before
            // the from-date. The picker and setDateRange both write that text as dd-MM-yyyy.
            presenter.requestForStatementList(accountno, toDateText, fromDateText)
        }

        fab_pdf.onClick {
            // activity!! throws if the fragment is no longer attached when the button is clicked.
            if (EasyPermissions.hasPermissions(activity!!, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                requestFileDownload()
            } else {
                // Do not have permissions, request them now
                EasyPermissions.requestPermissions(this@LoanRepaymentStatementFragment,
                        getMessageText(R.string.message_storage_permission), 100,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }

        // The selected text is matched against these strings in setDateRange, so the labels must
        // stay the same in both places.
        val statementPeriod = arrayListOf(getString(R.string.one_month), getString(R.string.three_month), getString(R.string.six_months), getString(R.string.setDateRange))
        activity?.let { act ->
            rv_statement_list.layoutManager = LinearLayoutManager(act)
            val typeApapter = CustomerSpinnerAdapter(act, R.layout.list_item_better_spinner, statementPeriod)
            sp_statement_period.setAdapter(typeApapter)
        }

        sp_statement_period.setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                setDateRange()
            }
        })

        // The date fields start locked. Only the custom-range choice in setDateRange unlocks them
        // for manual picking.
        tv_statement_start_date.isEnabled = false
        tv_statement_end_date.isEnabled = false

        // The picker opens on the date in the field, or on today if the text is empty or does not
        // parse.
        tv_statement_start_date.onClick {
            val existingDate = tv_statement_start_date.text.toString().toDate()
            if (existingDate != null) {
                showDateNewPicker(tv_statement_start_date, existingDate)
            } else {
                showDateNewPicker(tv_statement_start_date, Date())
            }
        }
        tv_statement_end_date.onClick {
            val existingDate = tv_statement_end_date.text.toString().toDate()
            if (existingDate != null) {
                showDateNewPicker(tv_statement_end_date, existingDate)
            } else {
                showDateNewPicker(tv_statement_end_date, Date())
            }
        }

        presenter.requestForLoanAccountList()
    }

    private fun showDateNewPicker(target: TextView, existingDate: Date) {
        val cal = Calendar.getInstance()
        cal.time = existingDate
        val year = cal.get(Calendar.YEAR)
        val month = cal.get(Calendar.MONTH)
        val day = cal.get(Calendar.DAY_OF_MONTH)
        val datePickerDialog = DatePickerDialog(this.activity, R.style.DatePickerDialogTheme, DatePickerListener(target), year, month, day)

        // Latest selectable date is yesterday
        val calendar = Calendar.getInstance()
        // Calendar is lenient by default, so on the 1st of a month, day 0 rolls back to the last
        // day of the previous month.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 1)
        datePickerDialog.datePicker.maxDate = calendar.timeInMillis

        datePickerDialog.show()
    }

    private inner class DatePickerListener(private val target: TextView) : DatePickerDialog.OnDateSetListener {
        override
        fun onDateSet(view: DatePicker, y: Int, m: Int, d: Int) {
            // DatePicker months are zero-based, hence m + 1. For example, d = 5 and m = 0 give
            // "05-01-" followed by the four-digit year.
            target.text = String.format("%02d", d) + "-" + String.format("%02d", m + 1) + "-" + String.format("%04d", y)
        }
    }

    /**
     * Locks both fields first, then fills them for the preset whose label matches the spinner
     * text.
     */
    private fun setDateRange() {
        val caller = sp_statement_period.text.toString()
        val cal = Calendar.getInstance()
        val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
        tv_statement_start_date.isEnabled = false
        tv_statement_end_date.isEnabled = false

        // A custom range clears both fields so that the search cannot run until the user picks
        // both dates.
        if (caller == getString(R.string.setDateRange)) {
            tv_statement_start_date.text = ""
            tv_statement_end_date.text = ""

            tv_statement_start_date.isEnabled = true
            tv_statement_end_date.isEnabled = true
        } else if (caller == getString(R.string.one_month)) {
            // Presets end yesterday. For example, on the 15th, the start becomes the 14th of the
            // previous month and adding the month back gives the 14th of this month as the end.
            cal.add(Calendar.DAY_OF_MONTH, -1)
            cal.add(Calendar.MONTH, -1)
            tv_statement_start_date.text = dateFormat.format(cal.time)

            cal.add(Calendar.MONTH, +1)
            tv_statement_end_date.text = dateFormat.format(cal.time)

        } else if (caller == getString(R.string.three_month)) {
            cal.add(Calendar.DAY_OF_MONTH, -1)
            cal.add(Calendar.MONTH, -3)
            tv_statement_start_date.text = dateFormat.format(cal.time)

            cal.add(Calendar.MONTH, +3)
            tv_statement_end_date.text = dateFormat.format(cal.time)

        } else if (caller == getString(R.string.six_months)) {
            cal.add(Calendar.DAY_OF_MONTH, -1)
            cal.add(Calendar.MONTH, -6)
            tv_statement_start_date.text = dateFormat.format(cal.time)

            cal.add(Calendar.MONTH, +6)
            tv_statement_end_date.text = dateFormat.format(cal.time)

        } else if (caller == getString(R.string.todays)) {
            tv_statement_start_date.text = dateFormat.format(cal.time)
            tv_statement_end_date.text = dateFormat.format(cal.time)

        }
    }

    /**
     * The spinner lists the account numbers in the same order as the stored accounts.
     */
    override fun showLoanAccountList(items: ArrayList<AccountModel>) {
        accountList = items
        val accountList = accountList.map { it.accountNumber }
        activity?.let { act ->
            val typeApapter = CustomerSpinnerAdapter(act, R.layout.list_item_better_spinner, accountList)
            sp_account.setAdapter(typeApapter)

            rv_statement_list.layoutManager = LinearLayoutManager(act)
        }
    }

    /**
     * The list and the PDF button are shown or hidden together, so a download is offered only
     * while a statement is visible.
     */
    override fun setStatementListVisibility(isVisible: Boolean) {
        if (isVisible) {
            rv_statement_list.visibility = View.VISIBLE
            fab_pdf.visibility = View.VISIBLE
        } else {
            rv_statement_list.visibility = View.GONE
            fab_pdf.visibility = View.GONE
        }
    }

    override fun showStatementList(statementList: ArrayList<LoadRepaymentResponse>) {
        activity?.let { act ->
            val adapter = LoanStatementAdapter(act, statementList,isLoanRepayment)
            rv_statement_list.adapter = adapter
        }
    }

    /**
     * Runs directly when the permission is already held, or is run by EasyPermissions after
     * request 100 is granted. It reads the account currently in the spinner, which may not be the
     * account last searched. The type code is 1 for loan repayment and 2 otherwise.
     */
    @AfterPermissionGranted(100)
    fun requestFileDownload() {
        if (isLoanRepayment) {
            val accountno = sp_account.text.toString()
            presenter.requestForStatementFile(accountno, "pdf",1)
        } else {
            val accountno = sp_account.text.toString()
            presenter.requestForStatementFile(accountno, "pdf",2)
        }

    }

    override fun saveFileInStorage(response: ResponseBody): File {
        // getExternalFilesDir returns null when shared storage is unavailable, and the !! then
        // throws.
        val path = requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.absolutePath
        // The fixed name means that each download replaces the previous statement file.
        val file = File(path, "loan_statement.pdf")
        if (file.exists()) {
            file.delete()
        }
        file.createNewFile()
        // The response stream is copied into the file through a buffered Okio sink, and closing
        // the sink flushes the buffer.
        val sink = Okio.buffer(Okio.sink(file))
        sink.writeAll(response.source())
        sink.close()
        return file
    }

    override fun showPdfFile(file: File) {
        activity?.let { act ->
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            // The authority must match the FileProvider declared in the app manifest, or
            // getUriForFile throws.
            val uri = FileProvider.getUriForFile(act, "belronex.com.provider", file)
            intent.setDataAndType(uri, "application/pdf")
            // The read grant lets the chosen viewer open the content URI, and NO_HISTORY keeps the
            // viewer out of the back stack.
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NO_HISTORY
            val chooser = Intent.createChooser(intent, getMessageText(R.string.open))
            startActivity(chooser)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied and, on a grant, the method annotated for request 100.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // On a denial, no download is made and only a failure message is shown.
        showMessage(getMessageText(R.string.failed))
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // EasyPermissions runs requestFileDownload itself, through its @AfterPermissionGranted(100).
    }

    override fun onDestroyView() {
        // Detaching before super stops the presenter from calling into views that are being
        // destroyed.
        presenter.detachView()
        super.onDestroyView()
    }

}
