/*
 * Renders an HTML string in a WebView as UTF-8 text/html, with no base URL and no history URL.
 */
package com.belronex.utils

import android.webkit.WebView

/**
 * Shows an HTML note (a password policy, a transfer note) in a WebView.
 */
object NoteAddUtil {
    @JvmStatic
    fun showNote(webView: WebView, htmlNote: String) {
        webView.loadDataWithBaseURL(null, htmlNote, "text/html", "UTF-8", null)
    }
}
