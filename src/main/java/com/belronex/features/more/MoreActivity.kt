/*
 * Runs the More section inside the bottom-tab activity shell and picks its first screen from a
 * boolean extra. The fragment is placed only on a fresh start, and the More tab background is
 * refreshed each time the activity comes back to the front.
 */
package com.belronex.features.more

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.belronex.base.BottomTabBaseActivity
import com.belronex.features.more.notification.NotificationFragment
import belronex.com.R

/**
 * Hosts the More screens under the bottom tab bar: the More menu, or the scheduled-payment
 * notifications when started with IS_NOTIFICATION_SCREEN = true (the post-login prompt).
 */
class MoreActivity : BottomTabBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        // After the activity is recreated, the fragment manager restores the fragment that was
        // showing, so adding one here again would stack a duplicate.
        if (savedInstanceState == null) {
            setContentFragment(firstScreen(), false)
        }
    }

    override fun onResume() {
        super.onResume()
        updatemoreTabBackground()
    }

    /**
     * A missing extra reads as false, so a plain start opens MoreDashboardFragment and only an
     * explicit true opens NotificationFragment.
     */
    private fun firstScreen(): Fragment =
        if (intent.getBooleanExtra("IS_NOTIFICATION_SCREEN", false)) NotificationFragment()
        else MoreDashboardFragment()
}
