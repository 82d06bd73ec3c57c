/*
 * Shows the details of either a cheque book order or a single cheque leaf in one shared layout.
 * The mode is chosen by the IS_CHEQUE_BOOK_STATUS flag in the arguments, and DETAILS_KEY must hold
 * the model of the matching type. In leaf mode the leaves row and its divider are hidden, and the
 * date and branch labels are relabelled. The branch field then shows the amount and the first-leaf
 * field shows the leaf number. The action bar title is set last, per mode.
 */
package com.belronex.features.more.chequebook

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.belronex.base.BaseFragment
import com.belronex.models.ChequeLeafStatusModel
import com.belronex.models.ChequebookStatusModel
import com.belronex.utils.AppHelper
import belronex.com.R

class ChequeStatusDetailsFragment : BaseFragment() {

    /**
     * Decides which of the two models below is filled and which branch of setData runs.
     */
    private var isChequeBook: Boolean = false
    /**
     * Only the model matching isChequeBook is replaced; the other keeps this empty default.
     */
    private var chequeBookStatus =
        ChequebookStatusModel()
    private var chequeLeafStatus =
        ChequeLeafStatusModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.cheque_status_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarLeftIcon(R.drawable.ic_top_back)
        setActionBarRightIcon(R.drawable.ic_log_out)
        // getBoolean yields false when the key is missing, which selects leaf mode. The cast
        // throws if the arguments themselves are null.
        isChequeBook = this.arguments?.getBoolean(AppHelper.IS_CHEQUE_BOOK_STATUS) as Boolean
        if (isChequeBook) {
            // A model of the other type under DETAILS_KEY makes this cast throw a
            // ClassCastException.
            chequeBookStatus = this.arguments?.getSerializable(AppHelper.DETAILS_KEY) as
                    ChequebookStatusModel

        } else {
            chequeLeafStatus = this.arguments?.getSerializable(AppHelper.DETAILS_KEY) as
                    ChequeLeafStatusModel
        }
        setData()
    }


    private fun setData() {
        if (isChequeBook) {
            requireView().findViewById<TextView>(R.id.tv_transfer_to_account).text =
                chequeBookStatus.accountNumber
            requireView().findViewById<TextView>(R.id.tv_first_leaf_number).text =
                chequeBookStatus.firstLeafNumber
            requireView().findViewById<TextView>(R.id.leafTotalNo).text =
                chequeBookStatus.checkLeaves.toString()
            requireView().findViewById<TextView>(R.id.tv_date).text =
                chequeBookStatus.orderDate
            requireView().findViewById<TextView>(R.id.tv_branch_name).text =
                chequeBookStatus.deliveryBranchName
            requireView().findViewById<TextView>(R.id.tv_status).text =
                chequeBookStatus.chequeBookStatus
            setActionBarTitle(getString(R.string.cheque_book_status_details))

        } else {
            // Leaf mode has no leaf total, so its row and divider are removed from the layout.
            requireView().findViewById<LinearLayout>(R.id.leaves_layout).visibility =
                View.GONE
            requireView().findViewById<View>(R.id.leaves_devider).visibility = View.GONE
            // The date row is reused for the presented-on date instead of the order date.
            requireView().findViewById<TextView>(R.id.left_date).text =
                getString(R.string.presented_on_colon)
            requireView().findViewById<TextView>(R.id.tv_date).text =
                chequeLeafStatus.presentedOn
            // The branch row is reused to show the amount, so tv_branch_name below receives the
            // amount.
            requireView().findViewById<TextView>(R.id.leftBranch).text =
                getString(R.string.amount_colon)
            requireView().findViewById<TextView>(R.id.tv_transfer_to_account).text =
                chequeLeafStatus.accountNumber
            requireView().findViewById<TextView>(R.id.tv_first_leaf_number).text =
                chequeLeafStatus.leafNumber
            requireView().findViewById<TextView>(R.id.tv_branch_name).text =
                chequeLeafStatus.amount
            requireView().findViewById<TextView>(R.id.tv_status).text =
                chequeLeafStatus.chequeLeafStatus
            setActionBarTitle(getString(R.string.cheque_leaf_status_details))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
