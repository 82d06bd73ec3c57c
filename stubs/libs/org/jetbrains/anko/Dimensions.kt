// Stand-in for Anko's dimension helper (org.jetbrains.anko:anko-commons), which no registry here
// serves.
package org.jetbrains.anko

import android.content.Context

fun Context.dimen(resource: Int): Int = resources.getDimensionPixelSize(resource)
