package com.belronex.callBacks

import androidx.fragment.app.Fragment

/**
 * Opens the next screen in the host's container: the same job as
 * CommunicatorFragmentInterface.onFirstToggle (isAdd keeps the old screen on the back stack).
 */
fun interface NavigationListener {
    fun openFragment(fragment: Fragment, isAdd: Boolean)
}
