/*
 * Shows one of two lookup forms, chosen by a boolean fragment argument: cheque book status (an
 * account plus a first leaf picked from a list) or single cheque leaf status (an account plus a
 * typed leaf number). The presenter fills the account dropdown with either account numbers or card
 * numbers, depending on the cheque type picked. In book mode, choosing an account also asks the
 * presenter for that account's leaves. Search checks the fields, builds a request and hands it to
 * the presenter. Its result callbacks open a details fragment that carries the same mode flag. The
 * accountList field is shared by both list callbacks and the touch guard.
 */
package com.belronex.features.more.chequebook

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.os.bundleOf
import app.core.adapter.CustomerSpinnerAdapter
import com.belronex.com.weiwangcn.betterspinner.library.BetterSpinner
import com.belronex.features.more.MoreBaseFragment
import com.belronex.models.CardModel
import com.belronex.models.ChequeBookStatusRequest
import com.belronex.models.ChequeLeafStatusModel
import com.belronex.models.ChequeLeafStatusRequest
import com.belronex.models.ChequebookStatusModel
import com.belronex.models.CustomerAccountModel
import com.belronex.utils.AppHelper
import com.belronex.utils.required
import belronex.com.R
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.sdk27.coroutines.onTouch

class ChequeBookStatusFragment : MoreBaseFragment() {
    /**
     * Set once in onViewCreated from the arguments. Later read by the account click listener and
     * the search handler to pick the branch, and passed on to the details screen.
     */
    var isChequeBookStaus: Boolean = false
    /**
     * Holds whatever the account dropdown currently offers, whether account numbers or card
     * numbers. It is replaced wholesale by showOwnAccountDropDown or showCardList, and the touch
     * guard in onViewCreated only checks whether it is empty.
     */
    private var accountList:List<String> = emptyList()
    /**
     * Presenter callback for the account list. It maps each model to its number, rebinds the
     * dropdown, and clears both the chosen account and the typed leaf number so a value from the
     * previous list cannot be submitted.
     */
    override fun showOwnAccountDropDown(accounts: ArrayList<CustomerAccountModel>) {
        accountList = accounts.map {
            it.accountNumber
        }

        activity?.let { act ->
            val adapter = CustomerSpinnerAdapter(act, R.layout.list_item_better_spinner, accountList)
            requireView().findViewById<AutoCompleteTextView>(R.id.sp_account).setAdapter(adapter)
            requireView().findViewById<AutoCompleteTextView>(R.id.sp_account).setText("")
            requireView().findViewById<EditText>(R.id.et_leaf_number).setText("")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_cheque_book_status, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarLeftIcon(R.drawable.ic_top_back)
        setActionBarRightIcon(R.drawable.ic_log_out)
        // If the key is absent, getBoolean yields false and the leaf form is shown. The cast needs
        // the arguments bundle itself to be present, since a null result cannot be cast to
        // Boolean.
        isChequeBookStaus = arguments?.getBoolean(AppHelper.IS_CHEQUE_BOOK_STATUS) as Boolean
        // Only one of the two layouts is visible at a time, so the search handler reads only the
        // field belonging to the current mode.
        if (isChequeBookStaus) {
            requireView().findViewById<LinearLayout>(R.id.checkLeafLayout).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.checkbookStatusLayout).visibility = View.VISIBLE
            setActionBarTitle(getString(R.string.cheque_book_status))
        } else {
            setActionBarTitle(getString(R.string.cheque_leaf_status))
            requireView().findViewById<AppCompatEditText>(R.id.et_leaf_number).hint =
                getString(R.string.enter_leaf_no)
            requireView().findViewById<LinearLayout>(R.id.checkLeafLayout).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.checkbookStatusLayout).visibility = View.GONE
        }

        requireView().findViewById<BetterSpinner>(R.id.sp_cheque_type).hint =
            getMessageText(R.string.cheque_type).required()

        requireView().findViewById<BetterSpinner>(R.id.sp_account).hint =
                getMessageText(R.string.select_account).required()

        requireView().findViewById<Button>(R.id.btn_tag_next).text = getString(R.string.search)

        // Keep the account dropdown closed while there is nothing to choose from
        requireView().findViewById<BetterSpinner>(R.id.sp_account).onTouch { _, event ->
            if (accountList.isEmpty()) {
                requireView().findViewById<BetterSpinner>(R.id.sp_account).dismissDropDown()
            }
        }

        initializeBetterSpinner(requireView().findViewById<BetterSpinner>(R.id.sp_check_leaf))

        initializeBetterSpinner(requireView().findViewById<BetterSpinner>(R.id.sp_account))
        activity?.let {
            // Starts with an empty adapter. Real entries arrive later through
            // showOwnAccountDropDown or showCardList, after the loads below.
            val accountAdapter = CustomerSpinnerAdapter(it, R.layout.list_item_better_spinner, ArrayList())
            requireView().findViewById<BetterSpinner>(R.id.sp_account).setAdapter(accountAdapter)
            // In book mode, picking an account clears the previously chosen leaf and loads the
            // leaves for the newly picked account. In leaf mode nothing is loaded, because the
            // leaf number is typed instead.
            requireView().findViewById<BetterSpinner>(R.id.sp_account).setOnItemClickListener { _, _, _, _ ->
                if (isChequeBookStaus) {
                    requireView().findViewById<BetterSpinner>(R.id.sp_check_leaf).setText("")
                    presenter.loadChequeLeaves(requireView().findViewById<BetterSpinner>(R.id.sp_account).text.toString())
                }
            }
        }

        val accountType = ArrayList<String>()
        accountType.add(getString(R.string.casa))
        accountType.add(getString(R.string.card))
        activity?.let {
            val accountAdapter = CustomerSpinnerAdapter(it, R.layout.list_item_better_spinner, accountType)
            requireView().findViewById<BetterSpinner>(R.id.sp_cheque_type).setAdapter(accountAdapter)
        }

        // The positions follow the order added above. For example, position 0 is the first entry
        // (casa) and reloads accounts, while position 1 (card) requests the card list, and each
        // path swaps the account hint to match.
        requireView().findViewById<BetterSpinner>(R.id.sp_cheque_type).setOnItemClickListener { _, _, position, _ ->
            if (position == 0){
                requireView().findViewById<BetterSpinner>(R.id.sp_account).hint = getString(R.string.select_account).required()
                // Uses the same argument as the initial load below, so switching back to the first
                // type restores the default list.
                presenter.loadAccounts("bdt")
            }else{
                requireView().findViewById<BetterSpinner>(R.id.sp_account).hint = getString(R.string.credit_card_number).required()
                presenter.requestForCardList()
            }
        }

        // Fills the account dropdown before the user touches the cheque type, so the first type's
        // list is what appears by default.
        presenter.loadAccounts("bdt")

        // The checks run in order: first the account, then the field for the current mode. Each
        // failure shows a warning and returns early, so the presenter is only called with both
        // values non-empty.
        requireView().findViewById<Button>(R.id.btn_tag_next).onClick {
            closeKeyboard()
            if (TextUtils.isEmpty(requireView().findViewById<BetterSpinner>(R.id.sp_account).text.toString())) {
                showWarning(getString(R.string.select_account))
                return@onClick
            } else {
                if (isChequeBookStaus) {
                    if (requireView().findViewById<BetterSpinner>(R.id.sp_check_leaf).text.toString().isEmpty()) {
                        showWarning(getString(R.string.select_first_leaf_number))
                        return@onClick
                    }

                    val bookModel = ChequeBookStatusRequest()
                    bookModel.accountNumber =
                        requireView().findViewById<BetterSpinner>(R.id.sp_account).text.toString()
                    bookModel.firstLeafNumber =
                        requireView().findViewById<BetterSpinner>(R.id.sp_check_leaf).text.toString()

                    presenter.submitChequeBookStatus(bookModel)
                } else {
                    if (requireView().findViewById<AppCompatEditText>(R.id.et_leaf_number).text.toString().isEmpty()) {
                        showWarning(getString(R.string.enter_leaf_no))
                        return@onClick
                    }

                    val leafModel = ChequeLeafStatusRequest()
                    leafModel.accountNumber =
                        requireView().findViewById<BetterSpinner>(R.id.sp_account).text.toString()
                    leafModel.leafNumber =
                        requireView().findViewById<AppCompatEditText>(R.id.et_leaf_number).text.toString()

                    presenter.submitChequeLeafStatus(leafModel)
                }
            }
        }
    }

    /**
     * Presenter callback after loadChequeLeaves. It binds the leaves for the chosen account to the
     * first-leaf dropdown, which the book-mode search reads.
     */
    override fun showChequeLeafList(accounts: ArrayList<String>) {
        activity?.let { act ->
            val adapter = CustomerSpinnerAdapter(act, R.layout.list_item_better_spinner, accounts)
            requireView().findViewById<AutoCompleteTextView>(R.id.sp_check_leaf).setAdapter(adapter)
        }
    }

    /**
     * Result of a book status request. It packs the model and the mode flag into the details
     * fragment's arguments and passes it to the communicator, if one is attached; with no
     * communicator, nothing happens.
     */
    override fun showStatusItems(items: ChequebookStatusModel) {
        val bundle = bundleOf(AppHelper.DETAILS_KEY to items, AppHelper.IS_CHEQUE_BOOK_STATUS to isChequeBookStaus)
        val fragment = ChequeStatusDetailsFragment()
        fragment.arguments = bundle
        myCommunicator?.onFirstToggle(fragment, true)
    }

    /**
     * Builds the same details fragment as showStatusItems, using the leaf result model under the
     * same key. The mode flag lets the details screen tell the two model types apart.
     */
    override fun showChequeLeafStatus(items: ChequeLeafStatusModel) {
        val bundle = bundleOf(AppHelper.DETAILS_KEY to items, AppHelper.IS_CHEQUE_BOOK_STATUS to isChequeBookStaus)
        val fragment = ChequeStatusDetailsFragment()
        fragment.arguments = bundle
        myCommunicator?.onFirstToggle(fragment, true)
    }

    override fun showCardList(accounts: ArrayList<CardModel>) {
        // A fresh list is assigned to the field before it is filled, so the touch guard sees the
        // card entries. For example, three cards give a list of size three, and the dropdown is
        // then allowed to open.
        val accountList = ArrayList<String>().also { this.accountList = it }
        accounts.forEach { model ->
            accountList.add(model.cardNumber)
        }
        // As with accounts, the chosen entry and leaf number are cleared so a stale selection from
        // the other type is not sent.
        activity?.let { act ->
            val adapter = CustomerSpinnerAdapter(act, R.layout.list_item_better_spinner, accountList)
            requireView().findViewById<AutoCompleteTextView>(R.id.sp_account).setAdapter(adapter)
            requireView().findViewById<AutoCompleteTextView>(R.id.sp_account).setText("")
            requireView().findViewById<EditText>(R.id.et_leaf_number).setText("")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
