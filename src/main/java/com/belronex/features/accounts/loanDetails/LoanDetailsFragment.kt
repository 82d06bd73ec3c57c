/*
 * Shows a loan account's details. The account passed in the arguments under AppHelper.DETAILS_KEY
 * fills the tenor and outstanding balance at once, and the presenter is then asked for that
 * account's full details, which come back through showLoanDetails. A spinner over the model's
 * tempAccountList lets the user switch accounts: picking one blanks every field with clearAllData
 * and requests the new account by number. The presenter is attached in onViewCreated after
 * injection and detached in onDestroyView.
 */
package com.belronex.features.accounts.loanDetails

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.os.bundleOf
import app.core.adapter.CustomerSpinnerAdapter
import com.belronex.base.BaseFragment
import app.callback.AccountActionListener as AccountsActivityListener
import com.belronex.com.weiwangcn.betterspinner.library.BetterSpinner
import com.belronex.features.accounts.emicalculator.EmiCalculatorFragment
import com.belronex.features.accounts.loanRepayment.LoanRepaymentStatementFragment
import com.belronex.models.AccountModel
import com.belronex.utils.AppHelper
import com.belronex.utils.toCommaSeparatedString
import javax.inject.Inject
import org.jetbrains.anko.sdk27.coroutines.onClick
import kotlinx.android.synthetic.main.fragment_loan_details.*
import belronex.com.R

class LoanDetailsFragment : BaseFragment(), LoanDetailsMvpView {

    val TAG = "loan_details_fragment"
    var model = AccountModel()
    var activityListener: AccountsActivityListener? = null

    @Inject
    lateinit var presenter: LoanDetailsPresenter<LoanDetailsMvpView>

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection must come before the next line, because presenter is lateinit and reading it
        // earlier throws.
        fragmentComponent.inject(this)
        presenter.attachView(this)
        setActionBarLeftIcon(R.drawable.ic_top_back)
        setActionBarTitle(getMessageText(R.string.loan_account_details))
        setActionBarRightIcon(R.drawable.ic_log_out)
        setActionBarMidIcon(R.drawable.ic_home)
        // The cast accepts no null, so opening this fragment without arguments, or without an
        // AccountModel under DETAILS_KEY, throws here.
        model = arguments?.getSerializable(AppHelper.DETAILS_KEY) as AccountModel
        (btn_loan_repayment as Button).text = getString(R.string.loan_repayment)
        (btn_repayment_statement as Button).text = getString(R.string.calculate_emi)
        (btn_odcc_statement as Button).text = getString(R.string.OD_CC_Statement)
        // Tenor is first set from the arguments and refreshed when another account's details arrive.
        tenorTime.text = model.tenor
        tv_loan_outstanding_balance.text =
            model.outstandingBalance.toCommaSeparatedString()

        // Coroutine click handlers from the bundled listener library
        btn_odcc_statement.onClick { activityListener?.onAccountSelected(model) }
        btn_loan_repayment.onClick {
            myCommunicator?.onFirstToggle(LoanRepaymentStatementFragment(), true)
        }

        btn_repayment_statement.onClick {
            myCommunicator?.onFirstToggle(EmiCalculatorFragment().apply {
                // This reuses DETAILS_KEY with a Boolean false, so the calculator gets a flag
                // under the key that carries an AccountModel here.
                arguments = bundleOf(AppHelper.DETAILS_KEY to false)
            }, true)
        }

        // The first request uses the account number from the arguments, the same number shown in
        // the spinner below.
        presenter.requestForLoanDetails(model.accountNumber)

        val adapter = CustomerSpinnerAdapter(
            activity!!,
            R.layout.list_item_better_spinner,
            model.tempAccountList
        )

        sp_accountlist.setAdapter(adapter)
        sp_accountlist.setText(model.accountNumber)

        sp_accountlist.setOnItemClickListener { _, _, _, _ ->
            sp_accountlist.error = null
            clearAllData()
            // The account is read back from the spinner's text, not from the clicked position, so
            // the request sends whatever text the adapter put in the field.
            presenter.requestForLoanDetails(sp_accountlist.text.toString())
        }
    }

    @SuppressLint("SetTextI18n")
    override fun showLoanDetails(model: AccountModel) {
        sp_accountlist.clearFocus()

        // The parameter shadows the model field, so showing another account here does not change
        // the field the button handlers use.
        tv_account_name.text = model.accountTitle
        tv_account_status.text = model.accountStatus
        tv_acc_type.text = model.accountType
        tv_currecy.text = model.accountCurrency
        tv_branch_code.text = model.branchCode
        tv_branch_name.text = model.branchName
        tv_opening_date.text = model.accountOpenDate
        tenorTime.text = model.tenor
        tv_loan_outstanding_balance.text =
            model.outstandingBalance.toCommaSeparatedString()
    }

    /**
     * This blanks the old account's values so they are not shown beside the new selection until
     * showLoanDetails fills the fields again.
     */
    private fun clearAllData() {
        tv_opening_date.text = ""
        tv_account_name.text = ""
        tv_account_status.text = ""
        tv_acc_type.text = ""
        tv_currecy.text = ""
        tv_branch_code.text = ""
        tv_branch_name.text = ""
        tv_opening_date.text = ""
        tv_loan_outstanding_balance.text = ""
        tenorTime.text = ""
    }

    override fun onDestroyView() {
        // The view is detached before super tears it down.
        presenter.detachView()
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_loan_details, container, false)
    }


}
