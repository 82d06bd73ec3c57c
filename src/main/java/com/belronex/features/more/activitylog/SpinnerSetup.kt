/*
 * Gives a BetterSpinner a one-line dropdown adapter holding one empty string. A later setAdapter
 * with real data replaces it.
 */
package com.belronex.features.more.activitylog

import android.widget.ArrayAdapter
import com.belronex.com.weiwangcn.betterspinner.library.BetterSpinner

/**
 * BaseFragment.initializeBetterSpinner in the receiver form the activity log screen calls: an
 * adapter with one empty item, so the spinner has something to attach to before its data comes.
 */
fun BetterSpinner.initializeBetterSpinner() {
    setAdapter(ArrayAdapter(context, android.R.layout.simple_dropdown_item_1line, arrayOf("")))
}
