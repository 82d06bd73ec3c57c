/*
 * Shows the cheque management menu and turns each tapped entry into a navigation request.
 * onViewCreated sets the action bar title and icons, then attaches click handlers to five menu
 * views. Each handler builds a target fragment and passes it to myCommunicator through
 * onFirstToggle or onSecondToggle, so a tap does nothing while myCommunicator is null. The two
 * status entries depend on AppHelper.HAS_ACCOUNT and show an alert instead when it is false.
 */
package com.belronex.features.more.chequebookmanagement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belronex.base.BaseFragment
import com.belronex.features.more.chequebook.ChequeBookRequestFragment
import com.belronex.features.more.chequebook.ChequeBookStatusFragment
import com.belronex.features.more.chequeleaf.ChequeLeafActiveFragment
import com.belronex.features.more.chequeleafblock.ChequeLeafBlockFragment
import com.belronex.utils.AppHelper
import kotlinx.android.synthetic.main.fragment_check_book_management_dashboard.*
import belronex.com.R
import org.jetbrains.anko.sdk27.coroutines.onClick

class ChequeBookManagementDashboardFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Passing false leaves attaching the view to the fragment manager, and container only
        // supplies layout parameters.
        return inflater.inflate(R.layout.fragment_check_book_management_dashboard, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setActionBarTitle(getString(R.string.cheque_management))
        setActionBarRightIcon(R.drawable.ic_log_out)
        setActionBarLeftIcon(R.drawable.ic_top_back)
        setActionBarMidIcon(R.drawable.ic_home)

        // The synthetic view properties resolve against the created view, so handlers are set here
        // rather than in onCreateView.
        chequeBookRequest.onClick {
            myCommunicator?.onFirstToggle(ChequeBookRequestFragment(), true)
        }

        chequeBookStatus.onClick {
            // The flag is read on each tap, so a change made after the view was built still
            // applies.
            if(AppHelper.HAS_ACCOUNT){
                val chequeBookStatusFragment = ChequeBookStatusFragment()
                val bundle = Bundle()
                // The value true marks the cheque book status request, while the leaf status entry
                // reuses this fragment class with false and onFirstToggle.
                bundle.putBoolean(AppHelper.IS_CHEQUE_BOOK_STATUS, true)
                chequeBookStatusFragment.arguments = bundle
                myCommunicator?.onSecondToggle(chequeBookStatusFragment, true)
            }else{
                showCommonAlert(getString(R.string.accont_empty_message))
            }
        }

        chequeLeafActive.onClick {
            myCommunicator?.onFirstToggle(ChequeLeafActiveFragment(), true)
        }

        chequeLeafBlock.onClick {
            myCommunicator?.onFirstToggle(ChequeLeafBlockFragment(), true)
        }

        chequeLeafStatus.onClick {
            if(AppHelper.HAS_ACCOUNT){
                val chequeLeafFragment = ChequeBookStatusFragment()
                val bundle = Bundle()
                bundle.putBoolean(AppHelper.IS_CHEQUE_BOOK_STATUS, false)
                chequeLeafFragment.arguments = bundle
                myCommunicator?.onFirstToggle(chequeLeafFragment, true)
            }else{
                showCommonAlert(getString(R.string.accont_empty_message))
            }
        }
    }
}
