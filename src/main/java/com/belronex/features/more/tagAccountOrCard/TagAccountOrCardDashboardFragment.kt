/*
 * Shows a menu for tagging an existing account, tagging a credit card or opening a new account.
 * Each row, when tapped, passes a new fragment to myCommunicator.onFirstToggle. The two tagging
 * rows share one target fragment and differ only in the type string placed in its arguments.
 * AppHelper.HAS_ACCOUNT and HAS_CARD are read once, when the view is built.
 */
package com.belronex.features.more.tagAccountOrCard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.belronex.base.BaseFragment
import com.belronex.features.more.tagAccountOrCard.accountOrCard.TagAccountOrCardFragment
import com.belronex.features.more.tagAccountOrCard.openNewUcbl.OpenNewUcblFragment
import com.belronex.utils.AppHelper
import belronex.com.R
import org.jetbrains.anko.sdk27.coroutines.onClick

class TagAccountOrCardDashboardFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_tag_account_card_dashboard, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setActionBarTitle(getString(R.string.tag_account_card))
        setActionBarRightIcon(R.drawable.ic_log_out)
        setActionBarLeftIcon(R.drawable.ic_top_back)
        setActionBarMidIcon(R.drawable.ic_home)

        view.findViewById<RelativeLayout>(R.id.tagAccount)
            .onClick { setbundle(AppHelper.TAG_ACCOUNT) }
        view.findViewById<RelativeLayout>(R.id.tagCreditCard)
            .onClick { setbundle(AppHelper.TAG_CREDIT_CARD) }
        view.findViewById<RelativeLayout>(R.id.openNewAccount)
            .onClick { myCommunicator?.onFirstToggle(OpenNewUcblFragment(), true) }

        // Hide the options that are already tagged
        if (AppHelper.HAS_ACCOUNT) {
            view.findViewById<RelativeLayout>(R.id.tagAccount).visibility = View.GONE
        }
        if (AppHelper.HAS_CARD) {
            view.findViewById<RelativeLayout>(R.id.tagCreditCard).visibility = View.GONE
        }
    }

    /**
     * Builds a new TagAccountOrCardFragment on every tap and stores the type (TAG_ACCOUNT or
     * TAG_CREDIT_CARD) under TITLE_KEY in its arguments. If myCommunicator is null, the tap does
     * nothing.
     */
    fun setbundle(type: String) {
        val b = Bundle()
        b.putString(AppHelper.TITLE_KEY, type)
        val f = TagAccountOrCardFragment()
        f.arguments = b
        myCommunicator?.onFirstToggle(f, true)
    }
}
