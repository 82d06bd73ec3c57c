/*
 * Shows the confirmation screen after a card block. It reads the CardBlockDetailsModel from the
 * arguments, sets the action bar title from the model, adds one key/value row to dynamicItemLayout
 * for each detailsList entry, and shows the current date. The back-home text and the hardware back
 * key both call clearBackStackInclusive with CardBlockFragment's class name, so both leave the
 * screen the same way.
 */
package com.belronex.features.more.cardBlock

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belronex.base.BaseFragment
import com.belronex.features.more.MoreActivity
import com.belronex.models.cardBlock.CardBlockDetailsModel
import com.belronex.utils.AppHelper
import com.belronex.utils.DateUtils
import kotlinx.android.synthetic.main.fragment_card_block_success.*
import belronex.com.R
import org.jetbrains.anko.find
import org.jetbrains.anko.sdk27.coroutines.onClick

class CardBlockSuccessFragment : BaseFragment() {

    var model: CardBlockDetailsModel = CardBlockDetailsModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_card_block_success, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarRightIcon(R.drawable.ic_log_out)
        // The arguments must hold a CardBlockDetailsModel under DETAILS_KEY, because the cast
        // fails on a missing or different value. CardblockOtpFragment.showCardBlockSuccess puts
        // one there.
        model = arguments?.getSerializable(AppHelper.DETAILS_KEY) as CardBlockDetailsModel
        setActionBarTitle(model.title)
        addDynamicView()
        (tv_back_home as TextView).text = getString(R.string.back_home)
        // A fresh CardBlockFragment is created only to get its class name, which is passed as the
        // back stack entry to clear.
        tv_back_home.onClick {
            (activity as MoreActivity).clearBackStackInclusive(CardBlockFragment().javaClass.name)
        }
        tv_date.text = DateUtils.getCurrentDateString()
        getBackButton()
    }

    // The hardware back key returns to the card block screen
    private fun getBackButton() {
        // The root view must be focusable and focused to receive key events, so the listener below
        // hears the back key. view is non-null here because this runs from onViewCreated.
        view!!.isFocusableInTouchMode = true
        view!!.requestFocus()
        view!!.setOnKeyListener { _, keyCode, _ ->
            Log.i(tag, "keyCode: $keyCode")
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                (activity as MoreActivity).clearBackStackInclusive(CardBlockFragment().javaClass.name)
                // Returning true consumes the back key, so the activity's own back handling does
                // not run as well.
                true
            } else {
                false
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun addDynamicView() {

        // Clearing the container first means a second call rebuilds the rows rather than adding
        // duplicates.
        dynamicItemLayout.removeAllViews()

        model.run {
            detailsList.forEach {

                val mInflater = activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                // With a null parent, the row's root layout attributes are not applied when it is
                // inflated.
                val addView = mInflater.inflate(R.layout.details_row, null)
                val titleKey = addView.find<TextView>(R.id.titleKey)
                val titleValue = addView.find<TextView>(R.id.titleValue)
                titleKey.text = it.placeHolder
                titleValue.text = it.placeHolderValue
                dynamicItemLayout.addView(addView)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
