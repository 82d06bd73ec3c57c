// Stand-in for Anko's fragment toast helper (org.jetbrains.anko:anko-support-v4), which no
// registry here serves.
package org.jetbrains.anko.support.v4

import android.widget.Toast
import androidx.fragment.app.Fragment

fun Fragment.toast(message: CharSequence): Toast =
    Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).apply { show() }
