// Stand-in for Anko's common helpers (org.jetbrains.anko:anko-commons), which no registry here
// serves: only the members the app calls.
package org.jetbrains.anko

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf as coreBundleOf

inline fun <reified T : View> View.find(id: Int): T = findViewById(id) as T

fun bundleOf(vararg params: Pair<String, Any?>): Bundle = coreBundleOf(*params)
