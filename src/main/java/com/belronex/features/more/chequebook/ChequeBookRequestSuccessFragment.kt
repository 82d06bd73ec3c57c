/*
 * Shows the confirmation screen after a cheque book request, filled from a ChequeBookModel passed
 * in the fragment arguments under AppHelper.DETAILS_KEY. onViewCreated sets the action bar, reads
 * the model, and wires the back-home text. It then fills the fields through setData and installs a
 * back-key listener. The model must be read before setData runs, because setData only reads the
 * model field. Tapping back-home or pressing Back both call clearBackStackInclusive with the class
 * name of ChequeBookRequestFragment.
 */
package com.belronex.features.more.chequebook

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.belronex.base.BaseActivity
import com.belronex.base.BaseFragment
import com.belronex.features.more.MoreActivity
import com.belronex.features.more.serviceRequest.requestMonitor.ServiceRequestActivity
import com.belronex.models.ChequeBookModel
import com.belronex.utils.AppHelper
import com.belronex.utils.DateUtils
import belronex.com.R
import org.jetbrains.anko.sdk27.coroutines.onClick

class ChequeBookRequestSuccessFragment : BaseFragment() {
    /**
     * Placeholder until onViewCreated replaces it with the model from the arguments.
     */
    var model: ChequeBookModel = ChequeBookModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_cheque_book_request_success, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarRightIcon(R.drawable.ic_log_out)
        setActionBarTitle(getString(R.string.cheque_book_request_success))
        // The cast throws if the arguments are null or hold nothing under DETAILS_KEY, so the
        // screen must be opened with a ChequeBookModel.
        model =
            this.arguments?.getSerializable(AppHelper.DETAILS_KEY) as ChequeBookModel
        requireView().findViewById<TextView>(R.id.tv_back_home).text =
            getString(R.string.back_home)
        requireView().findViewById<View>(R.id.tv_back_home).onClick {
            // Only these two host activities are handled; under any other activity the tap does
            // nothing.
            if (activity is ServiceRequestActivity) {
                (activity as ServiceRequestActivity).clearBackStackInclusive(
                    ChequeBookRequestFragment().javaClass.name
                )
            } else if (activity is MoreActivity) {
                (activity as MoreActivity).clearBackStackInclusive(
                    ChequeBookRequestFragment().javaClass.name
                )
            }
        }
        setData()
        getBackButton()
    }

    private fun setData() {
        // Account requests show the account number, first leaf, leaf count and branch. Card
        // requests hide the branch and leaf rows and relabel the account field as a card number.
        // In the card case the count comes from the string numberOfChequeLeaf rather than the
        // numeric checkLeaves.
        if (model.isAccount) {
            requireView().findViewById<TextView>(R.id.tv_transfer_to_account).text =
                model.accountNumber
            requireView().findViewById<TextView>(R.id.tv_cheque_leaf_no).text =
                model.firstLeafNumber
            requireView().findViewById<TextView>(R.id.tv_number_cheque).text =
                model.checkLeaves.toString()
            requireView().findViewById<TextView>(R.id.branch_name).text =
                model.deliveryBranchName
        } else {
            requireView().findViewById<LinearLayout>(R.id.branch_layout).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_account_number).text =
                getString(R.string.card_number_colon)
            requireView().findViewById<LinearLayout>(R.id.cheque_leaf_layout).visibility =
                View.GONE
            requireView().findViewById<TextView>(R.id.tv_transfer_to_account).text =
                model.cardNumber
            requireView().findViewById<TextView>(R.id.tv_number_cheque).text =
                model.numberOfChequeLeaf
        }
        requireView().findViewById<TextView>(R.id.tv_status).text =
            model.chequeBookStatus
        // The order date shown is the device's current date at display time, not a value from the
        // model.
        requireView().findViewById<TextView>(R.id.tv_order_date).text =
            DateUtils.getCurrentDateString()
    }

    private fun getBackButton() {
        // A view only receives key events while it has focus, so it is made focusable in touch
        // mode and focused before the listener is attached.
        requireView().isFocusableInTouchMode = true;
        requireView().requestFocus();
        requireView().setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                // Unlike the back-home tap, this casts the host to BaseActivity whatever its
                // subclass. It throws if the activity is not a BaseActivity.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    (activity as BaseActivity).clearBackStackInclusive(
                        ChequeBookRequestFragment().javaClass.name
                    )
                    return true
                }
                // Returning false for other keys leaves them to normal handling.
                return false
            }

        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
