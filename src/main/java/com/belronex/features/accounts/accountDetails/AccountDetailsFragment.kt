/*
 * Shows one account's details and lets the user switch to another of the customer's accounts
 * through a spinner. Once the view exists, the fragment injects and attaches its presenter, reads
 * the account passed in its arguments, and sets the titles and statement button by whether the
 * category is ODCC. It then asks the presenter for details, and the presenter answers through
 * showAccountDetails, which fills the labels. Picking another account clears the labels and
 * repeats the request, and the presenter is detached when the views are destroyed.
 */
package com.belronex.features.accounts.accountDetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.TextView
import app.core.adapter.CustomerSpinnerAdapter
import com.belronex.base.BaseFragment
import app.callback.AccountActionListener as AccountsActivityListener
import com.belronex.com.weiwangcn.betterspinner.library.BetterSpinner
import com.belronex.models.AccountBaseModel
import com.belronex.models.AccountModel
import com.belronex.utils.AppHelper
import com.belronex.utils.toCommaSeparatedString
import javax.inject.Inject
import org.jetbrains.anko.sdk27.coroutines.onClick
import belronex.com.R

class AccountDetailsFragment : BaseFragment(), AccountDetailsMvpView{

    @Inject
    lateinit var presenter: AccountDetailsPresenter<AccountDetailsMvpView>

    val TAG = "account_details_fragment"
    var model: AccountModel = AccountModel()
    var activityCallbacks: AccountsActivityListener? = null
    /**
     * Set from each details reply and passed to the activity when the statement button is tapped;
     * it stays empty until the first reply arrives.
     */
    var accountType = ""

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_account_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection has to come before onAttach, because presenter is lateinit and reading it
        // earlier throws.
        fragmentComponent.inject(this)
        presenter.onAttach(this)
        // The arguments must hold an AccountModel under DETAILS_KEY; if they are missing or hold
        // no such entry, the cast to a non-null type throws.
        model = arguments?.getSerializable(AppHelper.DETAILS_KEY) as AccountModel
        setActionBarLeftIcon(R.drawable.ic_top_back)
        setActionBarRightIcon(R.drawable.ic_log_out)
        setActionBarMidIcon(R.drawable.ic_home)
        requireView().findViewById<TextView>(R.id.tv_product_name).text = model.productName
        // click handler runs as a coroutine
        requireView().findViewById<View>(R.id.btn_statement).onClick {
            // Same test as the title and button text below.
            if (model.accountCategoryType == "ODCC")
                activityCallbacks?.onError(accountType)
            else
                activityCallbacks?.onMessage(accountType)
        }
        initializeBetterSpinner(requireView().findViewById<BetterSpinner>(R.id.sp_accountlist))
        if(model.accountCategoryType=="ODCC") {
            setActionBarTitle(getString(R.string.odcc_details))
           requireView().findViewById<TextView>(R.id.tv_account_title).text= "ODCC"
            (requireView().findViewById<View>(R.id.btn_statement) as Button).text =getString(R.string.odcc_statement)
        }else{
            setActionBarTitle(getString(R.string.account_details))
            (requireView().findViewById<View>(R.id.btn_statement) as Button).text =getString(R.string.statement)
        }

        // activity!! throws if the fragment is no longer attached; the spinner lists the accounts
        // carried in tempAccountList.
        val categoryAdapter = CustomerSpinnerAdapter(activity!!, R.layout.list_item_better_spinner, model.tempAccountList)
        requireView().findViewById<BetterSpinner>(R.id.sp_accountlist).apply {
            setAdapter(categoryAdapter)
            // Shows the passed-in account number before any reply, so the spinner is not blank
            // while the first request runs.
            setText(model.accountNumber)
            setOnItemClickListener(object : AdapterView.OnItemClickListener {
                override fun onItemClick(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
                    requireView().findViewById<BetterSpinner>(R.id.sp_accountlist).error = null
                    // Blanks the previous account's values so they are not shown beside the newly
                    // picked number while its request is pending; the request uses the spinner's
                    // current text.
                    clearAllData()
                    presenter.requestAccountDetails(requireView().findViewById<BetterSpinner>
                    (R.id.sp_accountlist).text.toString())
                }
            })
        }

        // Initial load for the account that came in the arguments.
        presenter.requestAccountDetails(model.accountNumber)
    }


    override fun showAccountDetails(model: AccountBaseModel) {
        // A reply with null items leaves every label as it was.
        model.items?.let { data ->
            requireView().findViewById<BetterSpinner>(R.id.sp_accountlist).setText(data.accountNumber)
            requireView().findViewById<BetterSpinner>(R.id.sp_accountlist).clearFocus()
            requireView().findViewById<TextView>(R.id.tv_account_title).text = data.accountTitle
            requireView().findViewById<TextView>(R.id.tv_account_type).text = data.accountType
            accountType = data.accountType
            requireView().findViewById<TextView>(R.id.tv_open_date).text = data.accountOpenDate
            requireView().findViewById<TextView>(R.id.tv_account_branch_name).text = data.branchName
            requireView().findViewById<TextView>(R.id.tv_account_currency).text = data.accountCurrency
            requireView().findViewById<TextView>(R.id.tv_account_status).text = data.accountStatus
            // The blocked amount is converted to Double before formatting, the ledger balance is
            // formatted directly, and the available balance is shown as received.
            requireView().findViewById<TextView>(R.id.tv_blocked_amount).text = data.blockedAmount.toDouble().toCommaSeparatedString()
            // The currency also fills two further labels next to the amounts.
            requireView().findViewById<TextView>(R.id.tv_bdt).text = data.accountCurrency
            requireView().findViewById<TextView>(R.id.bdt_below).text = data.accountCurrency
            requireView().findViewById<TextView>(R.id.tv_account_ledger_balance).text = data.ledgerBalance.toCommaSeparatedString()
            requireView().findViewById<TextView>(R.id.tv_account_balance).text = data.availableBalance
        }

    }


    /**
     * Resets the labels that showAccountDetails fills, except the spinner text and the product
     * name, which stay as they are.
     */
    private fun clearAllData() {
        requireView().findViewById<TextView>(R.id.tv_account_title).text = ""
        requireView().findViewById<TextView>(R.id.tv_account_type).text = ""
        requireView().findViewById<TextView>(R.id.tv_open_date).text = ""
        requireView().findViewById<TextView>(R.id.tv_account_branch_name).text = ""
        requireView().findViewById<TextView>(R.id.tv_account_currency).text = ""
        requireView().findViewById<TextView>(R.id.tv_account_status).text = ""
        requireView().findViewById<TextView>(R.id.tv_blocked_amount).text = ""
        requireView().findViewById<TextView>(R.id.tv_bdt).text = ""
        requireView().findViewById<TextView>(R.id.bdt_below).text = ""
        requireView().findViewById<TextView>(R.id.tv_account_ledger_balance).text = ""
        requireView().findViewById<TextView>(R.id.tv_account_balance).text = ""
    }

    /**
     * Returns the same listener the statement button calls; it stays null unless it is set from
     * outside this class.
     */
    override fun getActivityListener(): AccountsActivityListener?
    {
        return activityCallbacks
    }

    override fun onDestroyView() {
        // A reply that arrives after the screen's views are gone is dropped.
        presenter.detachView()
        // Detaching first matters because showAccountDetails and clearAllData call requireView,
        // which throws once the fragment has no view.
        super.onDestroyView()
    }
}
