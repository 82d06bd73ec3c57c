/*
 * Keeps the service-request menu on screen for as long as the activity lives. A back-stack
 * listener puts the menu back whenever the stack empties. Back on a stack of one entry finishes
 * the activity instead of popping it.
 */
package com.belronex.features.more.serviceRequest.requestMonitor

import android.os.Bundle
import com.belronex.base.BottomTabBaseActivity
import com.belronex.features.more.serviceRequest.ServiceRequestFragment
import belronex.com.R

/**
 * Hosts the service-request menu opened from the dashboard tile, with the bottom tab bar.
 *
 * The menu sits on the back stack under its class name, because the success screens finish a
 * request with clearBackStackInclusive(ServiceRequestFragment): that pops the menu too, and the
 * menu is then shown again, so the customer lands back on it. Back on the menu itself leaves.
 */
class ServiceRequestActivity : BottomTabBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        supportFragmentManager.addOnBackStackChangedListener {
            // The isFinishing check keeps the menu from being added again while the activity is
            // closing.
            if (supportFragmentManager.backStackEntryCount == 0 && !isFinishing) {
                // Posted: the fragment manager is still executing the pop that emptied it.
                window.decorView.post { if (!isFinishing) showMenu() }
            }
        }
        showMenu()
    }

    private fun showMenu() = setContentFragment(ServiceRequestFragment(), true)

    override fun onBackPressed() {
        // With one entry or none, popping would leave an empty stack for the listener to refill,
        // so back could never leave. Finishing here avoids that loop.
        if (supportFragmentManager.backStackEntryCount <= 1) {
            finish()
        } else {
            super.onBackPressed()
        }
    }
}
