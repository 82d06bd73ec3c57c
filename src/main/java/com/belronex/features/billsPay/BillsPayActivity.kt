/*
 * On first creation, puts the dashboard fragment into the activity_home layout. When rebuilt from
 * saved state, it adds nothing and leaves the restored fragments in place. Every resume calls
 * updateBillPayTabBackground so the tab bar reflects this screen.
 */
package com.belronex.features.billsPay

import android.os.Bundle
import com.belronex.base.BottomTabBaseActivity
import com.belronex.features.billsPay.dashboard.BillsPayDashboardFragment
import belronex.com.R

/**
 * Host of the Bills pay tab: shows the bills-pay dashboard, from which every bill-pay screen opens
 * in the same container.
 */
class BillsPayActivity : BottomTabBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        // Skipped when there is saved state, so a restored screen does not get a second dashboard
        // on top.
        if (savedInstanceState == null) {
            setContentFragment(BillsPayDashboardFragment(), false)
        }
    }

    override fun onResume() {
        super.onResume()
        updateBillPayTabBackground()
    }
}
