/*
 * Fragment screen for the standing instruction menu: once the layout is inflated, onViewCreated
 * sets the toolbar icons and title, then binds three rows to open the transaction, notification
 * and history screens. Each row passes a new fragment instance and true to onFirstToggle on the
 * navigation object returned by getFragmentNavigation.
 */
package com.belronex.features.more.schedular

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belronex.features.more.MoreBaseFragment
import com.belronex.features.more.si.history.SchedularHistoryFragment
import com.belronex.features.more.notification.NotificationFragment
import com.belronex.features.more.schedular.payment.TransactionFragment
import org.jetbrains.anko.sdk27.coroutines.onClick
import kotlinx.android.synthetic.main.fragment_schedular_management.*
import belronex.com.R

class SchedularManagementFragment : MoreBaseFragment() {

    /**
     * Passing false for attachToRoot leaves attaching the view to the fragment manager; the
     * synthetic row views used in onViewCreated exist only after this returns.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_schedular_management, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBackIcon(R.drawable.ic_top_back)
        setToolbarTitle(getString(R.string.standing_instruction))
        setLogoutIcon(R.drawable.ic_log_out)
        setHomeIcon(R.drawable.ic_home)
        // Each row opens its screen from a coroutine click handler
        schedular_transaction.onClick {
            // The safe call means a tap does nothing when getFragmentNavigation returns null, and
            // a fresh fragment is built on every tap.
            getFragmentNavigation()?.onFirstToggle(TransactionFragment(), true)
        }
        schedular_notification.onClick {
            getFragmentNavigation()?.onFirstToggle(NotificationFragment(), true)
        }
        schedular_history.onClick {
            getFragmentNavigation()?.onFirstToggle(SchedularHistoryFragment(), true)
        }
    }
}
