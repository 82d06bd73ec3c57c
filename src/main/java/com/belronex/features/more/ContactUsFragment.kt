/*
 * Shows the contact-us layout under the shared toolbar, with back on the left, log out on the
 * right and home in the middle.
 */
package com.belronex.features.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belronex.base.BaseFragment
import belronex.com.R

/**
 * The bank's contact details: call centre, e-mail and head office address.
 */
class ContactUsFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_contact_us, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base fragment's setup runs first, and only then are the toolbar title and icons set.
        super.onViewCreated(view, savedInstanceState)
        setActionBarTitle(getString(R.string.contact_us))
        setActionBarLeftIcon(R.drawable.ic_top_back)
        setActionBarRightIcon(R.drawable.ic_log_out)
        setActionBarMidIcon(R.drawable.ic_home)
    }
}
