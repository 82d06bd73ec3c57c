/*
 * Shows the success screen after an account or credit card is tagged. onViewCreated reads the tag
 * type from the arguments, sets the matching AppHelper flag and action bar title, and makes the
 * back-home label open PreLoginDashboardActivity with the activity stack cleared. It then takes
 * over the hardware back key so that it calls MoreActivity.clearBackStackInclusive with the
 * dashboard fragment's class name. The fragment must be hosted by MoreActivity, since both actions
 * cast activity to it.
 */
package com.belronex.features.more.tagAccountOrCard.accountOrCard

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.belronex.base.BaseFragment
import com.belronex.features.PreLoginDashboardActivity
import com.belronex.features.more.MoreActivity
import com.belronex.features.more.tagAccountOrCard.TagAccountOrCardDashboardFragment
import com.belronex.utils.AppHelper
import org.jetbrains.anko.sdk27.coroutines.onClick
import kotlinx.android.synthetic.main.fragment_tag_account_card_success.*
import belronex.com.R

class TagAccountCompleteFragment : BaseFragment() {
    /**
     * Empty until onViewCreated fills it from the arguments.
     */
    var type: String = ""
    //------------------Override to create view-------------------

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_tag_account_card_success, container, false)
    }


    //-----------------------Using on view created------------------------------

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarRightIcon(R.drawable.ic_log_out)
        // The !! throws if the arguments or TITLE_KEY are absent; any value other than TAG_ACCOUNT
        // is handled as a credit card.
        type = arguments?.getString(AppHelper.TITLE_KEY)!!
        if (type == AppHelper.TAG_ACCOUNT) {
            AppHelper.HAS_ACCOUNT = true
            setActionBarTitle(getString(R.string.transaction) + "(" + getString(R.string.tag_account) + ")")
        } else {
            AppHelper.HAS_CARD = true

            setActionBarTitle(getString(R.string.transaction) + "(" + getString(R.string.tag_credit_card) + ")")
        }


        tv_back_home.text = getMessageText(R.string.back_home)
        tv_back_home.onClick {
            (activity as MoreActivity).gotoNewActivityWithClearActivity(PreLoginDashboardActivity::class.java)
        }
        getStoredProfileImage()
    }

    // Handles the hardware back key by returning to the tag account/card dashboard
    private fun getStoredProfileImage() {

        // The view must be focusable in touch mode and hold focus to receive key events, or the
        // listener below never sees BACK.
        view!!.isFocusableInTouchMode = true
        view!!.requestFocus()
        view!!.setOnKeyListener(View.OnKeyListener { _, keyCode, _ ->
            when (keyCode) {
                KeyEvent.KEYCODE_BACK  ->{
                    (activity as MoreActivity).clearBackStackInclusive(
                        TagAccountOrCardDashboardFragment().javaClass.name
                    )
                    // Returning true consumes BACK so default back navigation does not also run;
                    // other keys fall through to false and are left unhandled.
                    return@OnKeyListener true
                }
            }
            false
        })

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
