/*
 * Collects an account and a branch for a debit card request and hands a filled details model to
 * the next screen. When the view is created, it sets the action bar, marks the hints as required,
 * wires the spinner listeners and asks the presenter for account and branch data. The presenter's
 * callbacks, showDebitCardBasicInfo and showOwnBranchList, then fill the two spinners. Picking a
 * branch writes its address into the address field and stores its code on the shared model. The
 * next button checks both spinners, rebuilds the model's detail rows from the screen and passes
 * the model to DebitCardRequestDetailsFragment.
 */
package com.belronex.features.more.cardManagement.debitCardRequest

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import app.core.adapter.CustomerSpinnerAdapter
import com.belronex.com.weiwangcn.betterspinner.library.BetterSpinner
import com.belronex.features.more.MoreBaseFragment
import com.belronex.models.DetailsModel
import com.belronex.models.OwnBankBranchModel
import com.belronex.models.cardBlock.DebitCardRequestDetailsModel
import com.belronex.models.response.DebitCardRequestBasicResponse
import com.belronex.utils.AppHelper
import com.belronex.utils.required
import belronex.com.R
import org.jetbrains.anko.bundleOf
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.support.v4.toast

class DebitCardRequestFragment : MoreBaseFragment() {
    /**
     * Shared by the branch click handler, which sets branchCode, and the next button, which sets
     * the rows and account number. It lives as long as the fragment, so its values carry over
     * between taps.
     */
    var model: DebitCardRequestDetailsModel = DebitCardRequestDetailsModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_debit_card_request, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bottomErrorMsg = getString(R.string.debit_card_request)
        setActionBarTitle(bottomErrorMsg)
        setActionBarLeftIcon(R.drawable.ic_top_back)
        setActionBarRightIcon(R.drawable.ic_log_out)
        setActionBarMidIcon(R.drawable.ic_home)

        requireView().findViewById<BetterSpinner>(R.id.sp_account).hint = getString(R.string.select_account).required()
        requireView().findViewById<BetterSpinner>(R.id.sp_branch).hint = getString(R.string.select_branch).required()
        requireView().findViewById<AppCompatTextView>(R.id.tv_address).hint = getString(R.string.address).required()

        model.title = getString(R.string.debit_card_request)

        setupListeners(requireView().findViewById(R.id.sp_account))
        setupListeners(requireView().findViewById(R.id.sp_branch))

        // Both requests are sent on every view creation. Each spinner has no adapter until its
        // matching show callback arrives.
        presenter.getBasicInfo()
        presenter.getOwnBranchList()

        requireView().findViewById<View>(R.id.btn_tag_next).onClick {
            // The account is checked before the branch, so when both are empty only the account
            // prompt is shown.
            if (TextUtils.isEmpty(requireView().findViewById<BetterSpinner>(R.id.sp_account).text.toString())) {
                val accountNumber = getString(R.string.select_account)
                toast(accountNumber)
            } else if (TextUtils.isEmpty(
                    requireView().findViewById<BetterSpinner>(R.id.sp_branch).text.toString()
                )
            ) {
                val branchName = getString(R.string.select_branch)
                toast(branchName)
            } else {
                // Cleared first so that a second tap, for example after coming back, leaves
                // exactly three rows instead of adding another set.
                model.detailsList.clear()

                val account = DetailsModel()
                account.placeHolder = getString(R.string.account_number_colon)
                account.placeHolderValue = requireView().findViewById<BetterSpinner>(R.id.sp_account).text.toString()
                model.detailsList.add(account)

                val branchName = DetailsModel()
                branchName.placeHolder = getString(R.string.branch_name_colon)
                branchName.placeHolderValue = requireView().findViewById<BetterSpinner>(R.id.sp_branch).text.toString()
                model.detailsList.add(branchName)

                val branchAddress = DetailsModel()
                branchAddress.placeHolder = getString(R.string.address_colon)
                branchAddress.placeHolderValue =
                    requireView().findViewById<AppCompatTextView>(R.id.tv_address).text.toString()
                model.detailsList.add(branchAddress)

                // Taken from the same spinner text as the first row, so the two always match.
                model.accountNumber = requireView().findViewById<BetterSpinner>(R.id.sp_account).text.toString()

                // Inside apply, this is the new fragment, so the label is needed to reach this
                // screen's model, which goes into the bundle under AppHelper.DETAILS_KEY.
                val fragment = DebitCardRequestDetailsFragment().apply {
                    arguments = bundleOf(AppHelper.DETAILS_KEY to this@DebitCardRequestFragment.model)
                }
                // If navigationListener is null, the tap only refills the model and no screen
                // opens.
                navigationListener?.onFirstToggle(fragment, true)
            }
        }
    }

    override fun showDebitCardBasicInfo(response: DebitCardRequestBasicResponse) {
        // Only account numbers are shown, in the same order as transactionAccounts.
        val accountList = response.items.transactionAccounts.map { it.accountNumber }

        // When the fragment has no activity, the adapter is not set and the spinner keeps whatever
        // it had.
        activity?.let {
            val cardAdapter = CustomerSpinnerAdapter(
                it,
                R.layout.list_item_better_spinner,
                accountList
            )
            requireView().findViewById<BetterSpinner>(R.id.sp_account).setAdapter(cardAdapter)
        }
    }

    override fun showOwnBranchList(branchLists: ArrayList<OwnBankBranchModel>) {
        // Returns early when detached, because requireActivity would throw.
        if (activity == null) return

        // The names keep the order of branchLists, so a click position in the spinner indexes the
        // same branch in branchLists.
        val branchList = branchLists.map { it.branchName }
        val adapter = CustomerSpinnerAdapter(
            requireActivity(),
            R.layout.list_item_better_spinner,
            branchList
        )
        requireView().findViewById<BetterSpinner>(R.id.sp_branch).setAdapter(adapter)

        // Picking a branch fills in its address and remembers its code
        requireView().findViewById<BetterSpinner>(R.id.sp_branch)
            .setOnItemClickListener { _, _, position, _ ->
                requireView().findViewById<AppCompatTextView>(R.id.tv_address).text =
                    branchLists[position].address
                // branchCode is set only through this click, so it holds the last branch picked
                // from the list.
                model.branchCode = branchLists[position].branchCode
            }
    }
}
