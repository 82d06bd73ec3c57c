package com.belronex.features.accounts

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.callback.AccountActionListener
import com.belronex.base.BottomTabBaseActivity
import com.belronex.features.accounts.accountDetails.AccountDetailsFragment
import com.belronex.features.accounts.accountList.AccountsFragment
import com.belronex.features.accounts.loanDetails.LoanDetailsFragment
import com.belronex.features.accounts.statement.AccountStatementFragment
import com.belronex.features.accounts.termDepositDetails.TermDepositDetailsFragment
import com.belronex.models.AccountModel
import com.belronex.utils.AppHelper
import belronex.com.R

/**
 * Host of the accounts screens (dashboard tile 0 and the bottom bar's accounts/profile tab): the
 * accounts overview first, the details and statement screens on top of it.
 */
class AccountsActivity : BottomTabBaseActivity() {

    /**
     * Given to the details screens: their statement buttons call it. onMessage opens the CASA
     * statement, onError the OD/CC statement, onStop the term deposit statement, and
     * onAccountSelected the statement of that account's kind (the loan details screen).
     */
    val accountActionListener: AccountActionListener = object : AccountActionListener {
        override fun onStart() {}
        override fun onStop() = openStatement(AppHelper.TERM_DEPOSIT_STATEMENT, getString(R.string.statement))
        override fun onRefresh() {}
        override fun onAccountCreated(account: AccountModel) {}
        override fun onAccountUpdated(account: AccountModel) {}
        override fun onAccountDeleted(account: AccountModel) {}
        override fun onAccountSelected(account: AccountModel) = when (account.accountCategoryType) {
            "loans" -> openStatement(AppHelper.LOAN_STATEMENT, getString(R.string.loan_statement))
            "tda" -> openStatement(AppHelper.TERM_DEPOSIT_STATEMENT, getString(R.string.statement))
            "ODCC" -> openStatement(AppHelper.ODCC_STATEMENT, getString(R.string.odcc_statement))
            else -> openStatement(AppHelper.CASA_STATEMENT, getString(R.string.statement))
        }
        override fun onError(error: String) = openStatement(AppHelper.ODCC_STATEMENT, getString(R.string.odcc_statement))
        override fun onMessage(message: String) = openStatement(AppHelper.CASA_STATEMENT, getString(R.string.statement))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        // Every screen shown here gets the listener as it attaches.
        supportFragmentManager.addFragmentOnAttachListener { _, fragment -> giveListener(fragment) }
        if (savedInstanceState == null) {
            val fragment = AccountsFragment()
            fragment.arguments = bundleOf(
                AppHelper.IS_CUSOMER_PROFILE to intent.getBooleanExtra(AppHelper.IS_CUSOMER_PROFILE, false)
            )
            // Profile: the bottom bar's profile tab passes IS_CUSOMER_PROFILE and opens the profile hub.
            setContentFragment(if (intent.hasExtra(AppHelper.IS_CUSOMER_PROFILE)) com.belronex.features.profile.customer.ProfileDashboardFragment() else fragment, false)
        }
    }

    override fun onResume() {
        super.onResume()
        updateProfileTabBackground()
    }

    private fun giveListener(fragment: Fragment) {
        when (fragment) {
            is AccountDetailsFragment -> fragment.activityCallbacks = accountActionListener
            is LoanDetailsFragment -> fragment.activityListener = accountActionListener
            is TermDepositDetailsFragment -> fragment.activityListener = accountActionListener
            is AccountStatementFragment -> fragment.activityListener = accountActionListener
        }
    }

    private fun openStatement(statementType: Int, title: String) {
        val fragment = AccountStatementFragment()
        fragment.arguments = bundleOf(
            AppHelper.STATEMENT_TYPE_KEY to statementType,
            AppHelper.TITLE_KEY to title
        )
        setContentFragment(fragment, true)
    }
}
