/*
 * Collects a cheque leaf block request (account, cheque type, first and last leaf numbers, an
 * optional amount and a block reason), checks the required fields when Next is pressed, and passes
 * a filled ChequeLeafBlockRequest in a Bundle to ChequeLeafBlockReviewFragment through
 * myCommunicator. Account numbers reach the screen only through showOwnAccountDropDown. Until that
 * runs, accountLists stays empty and the touch handler keeps the account drop-down closed. Two
 * text watchers show the amount row only while both leaf fields hold identical text, and they
 * clear the amount when the texts differ.
 */
package com.belronex.features.more.chequeleafblock

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatEditText

import com.belronex.com.weiwangcn.betterspinner.library.BetterSpinner
import com.belronex.features.more.MoreBaseFragment
import com.belronex.models.ChequeLeafBlockRequest
import com.belronex.models.CustomerAccountModel
import com.belronex.utils.AppHelper
import com.belronex.utils.required
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.sdk27.coroutines.onTouch
import app.core.adapter.CustomerSpinnerAdapter
import belronex.com.R

class ChequeLeafBlockFragment : MoreBaseFragment() {

    /**
     * One instance is kept for the fragment's life. Each valid Next press overwrites
     * accountNumber, amount, remarks, firstLeafNumber and lastLeafNumber before the instance is
     * put into the Bundle.
     */
    private var model = ChequeLeafBlockRequest()
    /**
     * This list is empty until showOwnAccountDropDown fills it, and the touch handler uses that
     * emptiness to decide whether to close the drop-down.
     */
    private var accountLists: List<String> = emptyList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_cheque_leaf_block, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarTitle(getString(R.string.cheque_leaf_block))
        setActionBarLeftIcon(R.drawable.ic_top_back)
        setActionBarRightIcon(R.drawable.ic_log_out)
        initializeBetterSpinner(getView()!!.findViewById(R.id.sp_account))
        getView()!!.findViewById<AppCompatEditText>(R.id.cheque_amount).hint =
            required(getString(R.string.amount))
        getView()!!.findViewById<BetterSpinner>(R.id.sp_cheque_type).hint =
            required(getString(R.string.cheque_type))
        getView()!!.findViewById<AppCompatEditText>(R.id.cheque_start_leaf_no).hint =
            required(getString(R.string.enter_first_leaf_number))
        getView()!!.findViewById<AppCompatEditText>(R.id.cheque_end_leaf_no).hint =
            required(getString(R.string.enter_end_leaf_number))
        getView()!!.findViewById<BetterSpinner>(R.id.sp_block_reason).hint =
            required(getString(R.string.select_cheque_leaf_block_reason))
        getView()!!.findViewById<BetterSpinner>(R.id.sp_account).hint =
            required(getString(R.string.account_no))

        clearLoginSession()
            .getOwnAccounts("bdt")

        // Keep the account drop-down closed while no accounts are loaded
        val spAccount = getView()!!.findViewById<BetterSpinner>(R.id.sp_account)
        spAccount.onTouch() { _, _ ->
            if (accountLists.isEmpty()) {
                // This runs on every touch while the list is empty. After accounts arrive, the
                // touch no longer dismisses and the spinner opens normally.
                getView()!!.findViewById<BetterSpinner>(R.id.sp_account).dismissDropDown()
            }
        }

        // The order matters because the click listener treats position 0 as the account type and
        // every other position as credit card.
        val accountType = arrayListOf(
            getString(R.string.account),
            getString(R.string.credit_card)
        )

        // The adapter is attached only while the fragment has an activity. Otherwise the cheque
        // type spinner stays without items.
        if (activity != null) {
            val chequeTypeAdapter = CustomerSpinnerAdapter(
                activity!!,
                R.layout.list_item_better_spinner,
                accountType
            )
            getView()!!.findViewById<BetterSpinner>(R.id.sp_cheque_type)
                .setAdapter(chequeTypeAdapter)
        }

        getView()!!.findViewById<BetterSpinner>(R.id.sp_cheque_type)
            .setOnItemClickListener(object : AdapterView.OnItemClickListener {
                override fun onItemClick(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                    // Position 0 sets the account-number hint and any other position sets the
                    // credit-card-number hint. Both are plain strings, so they replace the
                    // required(...) hint set earlier.
                    if (p2 == 0) {
                        getView()!!.findViewById<BetterSpinner>(R.id.sp_account)
                            .setHint(getString(R.string.account_no))
                    } else {
                        getView()!!.findViewById<BetterSpinner>(R.id.sp_account)
                            .setHint(getString(R.string.credit_card_number))
                    }
                }
            })
        // These fixed strings are shown as the block reasons, and the selected text is later
        // stored unchanged as model.remarks.
        val blockLeaf = arrayListOf<String>()
        blockLeaf.add("LOST")
        blockLeaf.add("STOLEN")

        if (activity != null) {
            val accountList = CustomerSpinnerAdapter(
                activity!!,
                R.layout.list_item_better_spinner,
                blockLeaf
            )
            getView()!!.findViewById<BetterSpinner>(R.id.sp_block_reason)
                .setAdapter(accountList)
        }

        getView()!!.findViewById<AppCompatEditText>(R.id.cheque_start_leaf_no).addTextChangedListener(object:TextWatcher {
            override fun afterTextChanged(p0: Editable?) {

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // p0 is the new text of the start field, and the end field is read from the view. The
            // check is exact string equality, so "1005" and "1005" show the amount row, while
            // "1005" and "01005" hide it. Two empty fields also count as equal and show the row.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                val startLeaf = p0.toString()
                if (startLeaf == getView()!!.findViewById<AppCompatEditText>(R.id.cheque_end_leaf_no).text.toString()) {
                    getView()!!.findViewById<LinearLayout>(R.id.amount_layout).visibility = View.VISIBLE
                } else {
                    getView()!!.findViewById<LinearLayout>(R.id.amount_layout).visibility = View.GONE
                    // Clearing the amount whenever the row is hidden means a stale amount is never
                    // submitted. Next then stores 0.0.
                    getView()!!.findViewById<AppCompatEditText>(R.id.cheque_amount).setText("")
                }
            }
        })

        getView()!!.findViewById<AppCompatEditText>(R.id.cheque_end_leaf_no).addTextChangedListener(object:TextWatcher {
            override fun afterTextChanged(p0: Editable?) {

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // This mirrors the start-leaf watcher, so the row tracks equality no matter which
            // field was edited last.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                val endLeaf = p0.toString()
                if (endLeaf == getView()!!.findViewById<AppCompatEditText>(R.id.cheque_start_leaf_no).text.toString()) {
                    getView()!!.findViewById<LinearLayout>(R.id.amount_layout).visibility = View.VISIBLE
                } else {
                    getView()!!.findViewById<LinearLayout>(R.id.amount_layout).visibility = View.GONE
                    getView()!!.findViewById<AppCompatEditText>(R.id.cheque_amount).setText("")
                }
            }
        })


        // The checks run in order, and the first blank field shows its message and ends the
        // handler. Cheque type and amount are not checked here.
        getView()!!.findViewById<View>(R.id.btn_tag_next).onClick {
            val accountNumber =
                getView()!!.findViewById<BetterSpinner>(R.id.sp_account).text.toString()
            // trim() makes whitespace-only input count as blank, but the text stored in the model
            // later is not trimmed.
            if (accountNumber.trim().isEmpty()) {
                showMessage(getMessageText(R.string.message_invalid_account_number))
                return@onClick
            }

            val startLeafNo =
                getView()!!.findViewById<AppCompatEditText>(R.id.cheque_start_leaf_no).text.toString()
            if (startLeafNo.trim().isEmpty()) {
                showMessage(getMessageText(R.string.enter_start_leaf_number))
                return@onClick
            }

            val endLeafNo =
                getView()!!.findViewById<AppCompatEditText>(R.id.cheque_end_leaf_no).text.toString()
            if (endLeafNo.trim().isEmpty()) {
                showMessage(getMessageText(R.string.enter_end_leaf_number))
                return@onClick
            }

            val blockReason =
                getView()!!.findViewById<BetterSpinner>(R.id.sp_block_reason).text.toString()
            if (blockReason.trim().isEmpty()) {
                showMessage(getMessageText(R.string.select_cheque_leaf_block_reason))
                return@onClick
            }

            val fragment = ChequeLeafBlockReviewFragment()
            val bundle = Bundle()
            model.accountNumber =
                getView()!!.findViewById<BetterSpinner>(R.id.sp_account).text.toString()
            // Parsing turns "12.5" into 12.5. Non-numeric text such as "abc" falls back to 0.0,
            // and an empty field also gives 0.0.
            if (getView()!!.findViewById<AppCompatEditText>(R.id.cheque_amount).text.toString().isNotEmpty()) {
                model.amount = getView()!!.findViewById<AppCompatEditText>(R.id.cheque_amount).text.toString().toDoubleOrNull() ?: 0.0
            } else {
                model.amount = 0.0
            }
            model.remarks =
                getView()!!.findViewById<BetterSpinner>(R.id.sp_block_reason).text.toString()
            model.firstLeafNumber =
                getView()!!.findViewById<AppCompatEditText>(R.id.cheque_start_leaf_no).text.toString()
            model.lastLeafNumber =
                getView()!!.findViewById<AppCompatEditText>(R.id.cheque_end_leaf_no).text.toString()
            // The model goes under AppHelper.DETAILS_KEY, so the review fragment must read it back
            // under the same key.
            bundle.putSerializable(AppHelper.DETAILS_KEY, model)
            fragment.arguments = bundle

            // When myCommunicator is null, the model is still filled but no navigation happens.
            myCommunicator?.onFirstToggle(fragment, isAdd = true)
        }


    }

    override fun showOwnAccountDropDown(accounts: ArrayList<CustomerAccountModel>) {
        // Builds one display string per account, in the order the accounts were received.
        // accountLists is replaced even when the activity is null, so the touch guard stops
        // dismissing even if no adapter gets attached.
        accountLists = accounts.map { "" + it.accountNumber }


        // The new adapter replaces any earlier one, so a repeated call shows only the latest
        // account list.
        if (activity != null) {
            val accountList = CustomerSpinnerAdapter(
                activity!!,
                R.layout.list_item_better_spinner,
                accountLists
            )
            getView()!!.findViewById<BetterSpinner>(R.id.sp_account)
                .setAdapter(accountList)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
