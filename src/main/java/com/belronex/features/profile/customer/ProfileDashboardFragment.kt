/*
 * Shows the profile dashboard with a log-out icon on the right of the action bar, a home icon in
 * the middle, and a profile title. Three cards open the customer profile, change-password and
 * change-PIN screens. Each screen is reached by handing a new fragment to
 * myCommunicator.onSecondToggle with true.
 */
package com.belronex.features.profile.customer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import com.belronex.base.BaseFragment
import com.belronex.models.BaseTransferDetailsModel
import belronex.com.R
import org.jetbrains.anko.sdk27.coroutines.onClick

class ProfileDashboardFragment : BaseFragment() {

    var model = BaseTransferDetailsModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.profile_dashboard, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarRightIcon(R.drawable.ic_log_out)
        setActionBarTitle(getString(R.string.profile))
        setActionBarMidIcon(R.drawable.ic_home)

        // requireView() is safe here because onCreateView has already returned the inflated
        // layout. Each tap builds a fresh fragment instance, and a tap does nothing when
        // myCommunicator is null.
        val cvCustomerProfile = requireView().findViewById<CardView>(R.id.cv_customer_profile)
        cvCustomerProfile.onClick {
            myCommunicator?.onSecondToggle(CustomerProfileFragment(), true)
        }

        val cvChangePassword = requireView().findViewById<CardView>(R.id.cv_change_password)
        cvChangePassword.onClick {
            myCommunicator?.onSecondToggle(ChangePasswordFragment(), true)
        }

        val cvChangePin = requireView().findViewById<CardView>(R.id.cv_change_pin)
        cvChangePin.onClick {
            myCommunicator?.onSecondToggle(ChangePinFragment(), true)
        }
    }
}
