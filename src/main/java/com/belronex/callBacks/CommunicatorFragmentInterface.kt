package com.belronex.callBacks

import androidx.fragment.app.Fragment
import app.callback.ToggleCallback

/**
 * Implemented by every host activity: a fragment asks its host to show the next screen in the
 * fragment container.
 */
interface CommunicatorFragmentInterface : ToggleCallback {
    fun setContentFragment(fragment: Fragment?, addToBackStack: Boolean)

    fun addContentFragment(fragment: Fragment?, addToBackStack: Boolean)

    fun hideToolbar(isHide: Boolean)

    fun hideBottomNavigation(isHide: Boolean)

    /** Replaces the shown screen; isAdd keeps the old one on the back stack. */
    override fun onFirstToggle(fragment: Fragment, isAdd: Boolean)

    /** Adds the screen over the shown one; isAdd keeps a back stack entry. */
    override fun onSecondToggle(fragment: Fragment, isAdd: Boolean)
}
