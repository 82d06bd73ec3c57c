/*
 * Shows the details of one term deposit account, chosen from a dropdown of the customer's
 * accounts. The account passed in the fragment arguments fills the header fields and starts the
 * first details request. The presenter fetches the details and calls back into
 * showTermDespotDetails to fill the remaining fields. Picking another account clears those fields
 * and requests again for the new account number. The presenter is attached once the view exists
 * and detached when it is torn down.
 */
package com.belronex.features.accounts.termDepositDetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import app.core.adapter.CustomerSpinnerAdapter
import com.belronex.base.BaseFragment
import app.callback.AccountActionListener as AccountsActivityListener
import com.belronex.models.AccountModel
import com.belronex.models.TermDepositDetailsModel
import com.belronex.utils.AppHelper
import kotlinx.android.synthetic.main.fragment_term_deposit_details.*
import belronex.com.R
import org.jetbrains.anko.sdk27.coroutines.onClick
import javax.inject.Inject

class TermDepositDetailsFragment : BaseFragment(), TermDepositDetailsMvpView {


    @Inject
    lateinit var presenter: TermDepositDetailsPresenter<TermDepositDetailsMvpView>

    val TAG = "term_deposit_details_fragment"
    var model = AccountModel()

    var activityListener: AccountsActivityListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_term_deposit_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection must come before attachView, because the presenter is a lateinit field that is
        // only filled here.
        fragmentComponent.inject(this)
        presenter.attachView(this)

        // The arguments must hold an AccountModel under DETAILS_KEY; if they are missing, casting
        // null to the non-null type throws.
        model = (arguments?.getSerializable(AppHelper.DETAILS_KEY) as AccountModel)
        setActionBarLeftIcon(R.drawable.ic_top_back)
        setActionBarTitle(getMessageText(R.string.term_deposit_details))
        setActionBarRightIcon(R.drawable.ic_log_out)
        setActionBarMidIcon(R.drawable.ic_home)

        apply {

            tv_accout_type.text = model.productName
            tv_maturity_date.text = model.maturityDate

            (btn_tda_statement as Button).text = getMessageText(R.string.statement)
            btn_tda_statement.onClick {
                activityListener?.onStop()
            }

            // The dropdown entries come from the passed account's tempAccountList; activity!!
            // requires the fragment to be attached.
            var adapter = CustomerSpinnerAdapter(activity!!,
                R.layout.list_item_better_spinner, model.tempAccountList)
            sp_accountlist.setAdapter(adapter)

            // Shows the passed account as the current choice without firing the item click
            // listener.
            sp_accountlist.setText(model.accountNumber)
            sp_accountlist.setOnItemClickListener(object: AdapterView.OnItemClickListener{
                override fun onItemClick(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {

                    sp_accountlist.error = null
                    // Blanks the previous account's values so they do not stay on screen while the
                    // new request runs.
                    clearAllData()
                    // The account number is read from the dropdown's text after the selection
                    // rather than from the position.
                    presenter.requestForTermDepositDetails( sp_accountlist.text.toString())
                }
            })




        }
        // Loads details for the account given in the arguments, before any selection is made.
        presenter.requestForTermDepositDetails(model.accountNumber)

    }


    /**
     * Called by the presenter with the fetched details; these are the same fields that
     * clearAllData blanks.
     */
    override fun showTermDespotDetails(model: TermDepositDetailsModel) {
        sp_accountlist.clearFocus()
        tv_account_name.text = model.accountTitle
        tv_account_status.text= model.accountStatus
        tv_acc_type.text = model.accountType
        tv_currecy.text= model.accountCurrency
        tv_branch_code.text = model.branchCode
        tv_branch_name.text = model.branchName
        tv_opening_date.text = model.accountOpenDate
        tv_account_balance.text = model.outstandingBalance


    }


    private fun clearAllData() {

        tv_account_name.text = ""
        tv_account_status.text= ""
        tv_acc_type.text = ""
        tv_currecy.text= ""
        tv_branch_code.text = ""
        tv_branch_name.text = ""
        tv_opening_date.text = ""
        tv_account_balance.text = ""
    }

    override fun onDestroyView() {
        // Detaching before the view is destroyed keeps later presenter callbacks from reaching
        // views that no longer exist.
        presenter.detachView()
        super.onDestroyView()
    }
}
