/*
 * Switches whether the first child of an AppBarLayout scrolls with the content below it, by
 * rewriting that child's scroll flags.
 */
package com.belronex.utils

import com.google.android.material.appbar.AppBarLayout

/**
 * Lets the content at the top of an AppBarLayout (a search form over a result list) scroll
 * away with the list, or keeps it fixed.
 */
object LayoutHelper {

    /** The form stays in place (nothing to scroll yet). */
    @JvmStatic
    fun appbarLayoutScrollOff(appBarLayout: AppBarLayout) = setScrollFlags(appBarLayout, 0)

    /** The form scrolls off as the list scrolls up and comes back when it scrolls down. */
    @JvmStatic
    fun appbarLayoutScrollOn(appBarLayout: AppBarLayout) = setScrollFlags(
        appBarLayout,
        AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED
    )

    /**
     * Only child 0 is changed, and an AppBarLayout with no children is left as it is. The cast
     * needs the child's params to be AppBarLayout.LayoutParams, which an AppBarLayout gives its
     * children. Assigning them back requests a new layout, so the new flags take effect.
     */
    private fun setScrollFlags(appBarLayout: AppBarLayout, flags: Int) {
        if (appBarLayout.childCount == 0) return
        val child = appBarLayout.getChildAt(0)
        val params = child.layoutParams as AppBarLayout.LayoutParams
        params.scrollFlags = flags
        child.layoutParams = params
    }
}
