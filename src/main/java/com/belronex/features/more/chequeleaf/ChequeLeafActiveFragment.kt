/*
 * Entry screen of cheque leaf activation: it marks three inputs as required, fills the cheque type
 * spinner with two fixed choices, and on Next checks the fields in turn. It stops at the first
 * empty field and shows a message for it. Once all checks pass, it builds a
 * ChequeLeafActiveRequest and opens ChequeLeafActiveDetailsFragment with that request in its
 * arguments under AppHelper.DETAILS_KEY, which the later screens read back. Nothing is sent to a
 * presenter here; the request only carries the user's input forward.
 */
package com.belronex.features.more.chequeleaf

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.core.adapter.CustomerSpinnerAdapter
import com.belronex.base.BaseFragment
import com.belronex.models.ChequeLeafActiveRequest
import com.belronex.utils.AppHelper
import org.jetbrains.anko.bundleOf
import com.belronex.com.weiwangcn.betterspinner.library.BetterSpinner
import com.belronex.utils.required
import belronex.com.R
import org.jetbrains.anko.sdk27.coroutines.onClick

class ChequeLeafActiveFragment : BaseFragment() {


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_cheque_leaf_active, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setActionBarTitle(getString(R.string.cheque_leaf_active))

        setActionBarLeftIcon(R.drawable.ic_top_back)
        setActionBarRightIcon(R.drawable.ic_log_out)



        // Each hint label is passed through required() so that all three inputs show as mandatory;
        // how they are marked is left to that helper.
        requireView().findViewById<EditText>(R.id.cheque_intial_number).hint = getString(R.string.cheque_book_initial_number).required()

        requireView().findViewById<BetterSpinner>(R.id.sp_cheque_type).hint = getString(R.string.cheque_type).required()
        requireView().findViewById<EditText>(R.id.cheque_leaf_no).hint = getString(R.string.cheque_leaf_no).required()


        // The spinner offers exactly two entries, taken from the account and credit card strings,
        // in that order.
        val account_list = ArrayList<String>()


        account_list.add(getString(R.string.account))

        account_list.add(getString(R.string.credit_card))


        // The adapter is set only while the fragment has an activity; otherwise the spinner is
        // left without choices.
        activity?.let {
            val chequeTypeAdapter = CustomerSpinnerAdapter(it, R.layout.list_item_better_spinner, account_list)
            requireView().findViewById<BetterSpinner>(R.id.sp_cheque_type).setAdapter(chequeTypeAdapter)
        }


        requireView().findViewById<View>(R.id.btn_tag_next).onClick {

            val psoBranchInput = requireView().findViewById<BetterSpinner>(R.id.sp_cheque_type)
            // Checks run as cheque type, then initial number, then leaf number. For example, with
            // a type chosen but the initial number blank, only the initial number message shows
            // and the leaf number is never read.
            if (psoBranchInput.text.toString().trim().isEmpty()) {
                showMessage(getMessageText(R.string.message_invalid_cheque_type))
                return@onClick
            }


            val card_number = requireView().findViewById<EditText>(R.id.cheque_intial_number)
            if (card_number.text.toString().trim().isEmpty()) {
                showMessage(getMessageText(R.string.message_invalid_cheque_book_initial_number))
                return@onClick
            }

            val cvv_code = requireView().findViewById<EditText>(R.id.cheque_leaf_no)
            if (cvv_code.text.toString().trim().isEmpty()) {
                showMessage(getMessageText(R.string.cheque_leaf_no))
                return@onClick
            }


            // Navigation happens only when all three fields hold text; their values go on in the
            // request.
            val request = ChequeLeafActiveRequest().apply {
                // Cheque type is stored untrimmed, as the spinner text, while the two typed fields
                // are trimmed, so entering " 1001 " yields "1001".
                chequeType = psoBranchInput.text.toString()
                chequeInitialNumber = card_number.text.toString().trim()
                leafNumber = cvv_code.text.toString().trim()
            }
            // The details screen casts this argument back to ChequeLeafActiveRequest, so the key
            // and type used here must match what it reads.
            myCommunicator?.onFirstToggle(ChequeLeafActiveDetailsFragment().apply { arguments = bundleOf(AppHelper.DETAILS_KEY to request) }, true)

        }


    }

    override fun onDestroyView() {
        super.onDestroyView()

    }


}//end Class
