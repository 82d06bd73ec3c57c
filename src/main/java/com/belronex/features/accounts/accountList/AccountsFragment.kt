package com.belronex.features.accounts.accountList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belronex.base.BaseFragment
import com.belronex.features.accounts.accountDetails.AccountDetailsFragment
import com.belronex.features.accounts.loanDetails.LoanDetailsFragment
import com.belronex.features.accounts.termDepositDetails.TermDepositDetailsFragment
import com.belronex.features.card.cardDetails.CardDetailsFragment
import com.belronex.models.AccountModel
import com.belronex.models.AccountTypeModel
import com.belronex.utils.AppHelper
import belronex.com.R
import java.util.ArrayList
import javax.inject.Inject

/**
 * The accounts overview: one section per category (current and savings accounts, term deposits,
 * loans, OD/CC accounts, cards), each filled by its own request. Tapping an account opens its
 * details screen.
 *
 * AccountsPresenter hands the loan rows to showOdccAccounts and the OD/CC rows to
 * showLoanAccounts (and the summary's savings rows to showCreditCardAccounts); the sections below
 * follow the data, not the method names.
 */
class AccountsFragment : BaseFragment(), AccountsMvpView, AccountsAdapter.AccountAdapterListener {

    @Inject
    lateinit var presenter: AccountsPresenter<AccountsMvpView>

    private val sections = HashMap<String, Section>()

    private inner class Section(root: View, listId: Int, progressId: Int, val sectionId: Int) {
        val items = ArrayList<AccountTypeModel>()
        val list: RecyclerView = root.findViewById(listId)
        val progress: ProgressBar = root.findViewById(progressId)
        val section: View = root.findViewById(sectionId)
        val adapter = AccountsAdapter(requireActivity(), items, presenter)

        init {
            list.layoutManager = LinearLayoutManager(requireActivity())
            list.isNestedScrollingEnabled = false
            list.adapter = adapter
            adapter.listener = this@AccountsFragment
        }

        fun show(accounts: ArrayList<AccountTypeModel>, append: Boolean) {
            if (!append) {
                items.clear()
            }
            items.addAll(accounts)
            adapter.notifyDataSetChanged()
            section.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_accounts, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentComponent.inject(this)
        presenter.attachView(this)
        setActionBarTitle(getString(R.string.my_accounts))
        setActionBarLeftIcon(R.drawable.ic_top_back)
        setActionBarRightIcon(R.drawable.ic_log_out)
        setActionBarMidIcon(R.drawable.ic_home)

        sections["current"] = Section(view, R.id.rv_casa_accounts, R.id.pb_casa_accounts, R.id.layout_casa_accounts)
        sections["tda"] = Section(view, R.id.rv_term_accounts, R.id.pb_term_accounts, R.id.layout_term_accounts)
        sections["loans"] = Section(view, R.id.rv_loan_accounts, R.id.pb_loan_accounts, R.id.layout_loan_accounts)
        sections["ODCC"] = Section(view, R.id.rv_odcc_accounts, R.id.pb_odcc_accounts, R.id.layout_odcc_accounts)
        sections["amex"] = Section(view, R.id.rv_card_accounts, R.id.pb_card_accounts, R.id.layout_card_accounts)

        presenter.requestForCASAList(sections.getValue("current").progress)
        presenter.requestForTermList(sections.getValue("tda").progress)
        presenter.requestForLoanList(sections.getValue("loans").progress)
        presenter.requestForODCCList(sections.getValue("ODCC").progress)
        presenter.requestForCardList(sections.getValue("amex").progress)
    }

    override fun showCasaAccounts(accounts: ArrayList<AccountTypeModel>) {
        sections["current"]?.show(accounts, false)
    }

    // The summary's savings rows: shown after the current accounts.
    override fun showCreditCardAccounts(accounts: ArrayList<AccountTypeModel>) {
        sections["current"]?.show(accounts, true)
    }

    override fun showTermDepositAccounts(accounts: ArrayList<AccountTypeModel>) {
        sections["tda"]?.show(accounts, false)
    }

    // Loan rows (category "loans").
    override fun showOdccAccounts(accounts: ArrayList<AccountTypeModel>) {
        sections["loans"]?.show(accounts, false)
    }

    // OD/CC rows (category "ODCC").
    override fun showLoanAccounts(accounts: ArrayList<AccountTypeModel>) {
        sections["ODCC"]?.show(accounts, false)
    }

    // Card rows (category "amex").
    override fun showAccountTypes(accounts: ArrayList<AccountTypeModel>) {
        sections["amex"]?.show(accounts, false)
    }

    // A section whose request failed is hidden; the presenter has already shown the message.
    override fun showError2(categoryType: String) {
        sections[categoryType]?.let {
            it.progress.visibility = View.GONE
            it.section.visibility = View.GONE
        }
    }

    override fun onAccountSelected(accountModel: AccountModel) {
        val fragment = when (accountModel.accountCategoryType) {
            "loans" -> LoanDetailsFragment()
            "tda" -> TermDepositDetailsFragment()
            "amex" -> CardDetailsFragment()
            else -> AccountDetailsFragment()
        }
        fragment.arguments = bundleOf(AppHelper.DETAILS_KEY to accountModel)
        myCommunicator?.onFirstToggle(fragment, true)
    }

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }
}
