/*
 * Shows the terms-accepted message in the same layout as SuccessFragment, with a sign-in button
 * that runs redirectToLogin; only the message text differs.
 */
package com.belronex.features.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import belronex.com.R

/**
 * The terms are accepted: the customer signs in with the new password.
 */
class TermsAcceptance : LoginBaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_login_message, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A presenter was built and attached in LoginBaseFragment.onCreate before this runs.
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tv_message).text = getString(R.string.terms_accepted)
        view.findViewById<Button>(R.id.btn_continue).text = getString(R.string.sign_in)
        view.findViewById<Button>(R.id.btn_continue).setOnClickListener { redirectToLogin() }
    }
}
