/*
 * Builds the service request dashboard: it inflates a fixed layout, sets up the action bar and
 * makes each row open its own screen. Every tap builds a fresh fragment and hands it to
 * myCommunicator.onFirstToggle with true. Because the call goes through the nullable
 * myCommunicator, taps do nothing while it is null. Only the change PIN row checks a condition
 * first, and shows an alert instead of opening its screen when that condition fails.
 */
package com.belronex.features.more.serviceRequest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import belronex.com.R
import com.belronex.base.BaseFragment
import com.belronex.features.more.activitylog.ActivityLogFragment
import com.belronex.features.more.chequebook.ChequeBookRequestFragment
import com.belronex.features.more.serviceRequest.loadRequest.LoanRequestFragment
import com.belronex.features.more.serviceRequest.physicalStatement.PhysicalStatementFragment
import com.belronex.features.more.serviceRequest.requestMonitor.RequestMonitorFragment
import com.belronex.features.more.serviceRequest.resetPin.ResetPinFragment
import com.belronex.features.profile.customer.ChangePasswordFragment
import com.belronex.features.profile.customer.ChangePinFragment
import com.belronex.utils.AppHelper
import org.jetbrains.anko.sdk27.coroutines.onClick

class ServiceRequestFragment : BaseFragment() {
    val TAG: String = "service_request_fragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment system attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_service_request_dashboard, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These calls run each time a view is created, so the action bar is set again whenever
        // this screen's view is rebuilt.
        setActionBarLeftIcon(R.drawable.ic_top_back)
        setActionBarTitle(getMessageText(R.string.service_request))
        setActionBarRightIcon(R.drawable.ic_log_out)
        setActionBarMidIcon(R.drawable.ic_home)

        /* Change login password */
        requireView().findViewById<RelativeLayout>(R.id.change_login_password).onClick {
            // A new fragment instance is built on every tap, so no state carries over from an
            // earlier visit.
            myCommunicator?.onFirstToggle(ChangePasswordFragment(),true)
        }

        /* reset PIN */
        requireView().findViewById<RelativeLayout>(R.id.reset_pin).onClick {
            myCommunicator?.onFirstToggle(ResetPinFragment(),true)
        }
        /* Change Login PIN, only when the user has an account */
        requireView().findViewById<RelativeLayout>(R.id.change_login_pin).onClick {
            // AppHelper.HAS_ACCOUNT is read when the row is tapped, not when the view is built, so
            // a change to it after the screen opens is still seen.
            if (AppHelper.HAS_ACCOUNT) {
                myCommunicator?.onFirstToggle(ChangePinFragment(),true)
            } else {
                showCommonAlert(getString(R.string.accont_empty_message))
            }
        }

        /* Cheque book request */
        requireView().findViewById<RelativeLayout>(R.id.cheque_book_request).onClick {
            myCommunicator?.onFirstToggle(ChequeBookRequestFragment(),true)
        }

        /* Pay order */
        requireView().findViewById<RelativeLayout>(R.id.pay_order).onClick {
            myCommunicator?.onFirstToggle(PayOrderFragment(), true)
        }

        /* Loan request */
        requireView().findViewById<RelativeLayout>(R.id.loan_request).onClick {
            myCommunicator?.onFirstToggle(LoanRequestFragment(), true)
        }

        /* Physical statement */
        requireView().findViewById<RelativeLayout>(R.id.physical_statement).onClick {
            myCommunicator?.onFirstToggle(PhysicalStatementFragment(), true)
        }

        /* Activity Log */
        requireView().findViewById<RelativeLayout>(R.id.activity_log).onClick {
            myCommunicator?.onFirstToggle(ActivityLogFragment(),true)
        }

        /* Request Monitor */
        requireView().findViewById<RelativeLayout>(R.id.requestMonitor).onClick {
            myCommunicator?.onFirstToggle(RequestMonitorFragment(), true)
        }

    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
