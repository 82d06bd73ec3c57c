/*
 * Shows the confirmation screen for a completed debit card request. The request model is read from
 * the arguments under AppHelper.DETAILS_KEY. Its title sets the action bar, and each entry of its
 * detailsList becomes one label/value row under dynamicItemLayout, above the current date. Both
 * the back-home label and the hardware back key call MoreActivity.clearBackStackInclusive with
 * DebitCardRequestFragment's class name. addDynamicView and getBackButton run from onViewCreated
 * because both need the inflated view.
 */
package com.belronex.features.more.cardManagement.debitCardRequest

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.belronex.base.BaseFragment
import com.belronex.features.more.MoreActivity
import com.belronex.models.cardBlock.DebitCardRequestDetailsModel
import com.belronex.utils.AppHelper
import com.belronex.utils.DateUtils
import org.jetbrains.anko.sdk27.coroutines.onClick
import belronex.com.R

class DebitCardRequestSuccessFragment : BaseFragment() {

    var model: DebitCardRequestDetailsModel = DebitCardRequestDetailsModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_card_block_success, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarRightIcon(R.drawable.ic_log_out)
        // As on the OTP screen, this non-null cast throws if the arguments or the entry are
        // missing.
        model = arguments?.getSerializable(AppHelper.DETAILS_KEY) as DebitCardRequestDetailsModel
        setActionBarTitle(model.title)
        addDynamicView()
        requireView().findViewById<TextView>(R.id.tv_back_home).text = getString(R.string.back_home)
        // Click handler runs as a coroutine
        requireView().findViewById<View>(R.id.tv_back_home).onClick {
            (activity as MoreActivity).clearBackStackInclusive(DebitCardRequestFragment().javaClass.name)
        }
        // The date shown is the time this view is built, not the time the request was submitted.
        requireView().findViewById<TextView>(R.id.tv_date).text = DateUtils.getCurrentDateString()
        requireView().findViewById<TextView>(R.id.date_key).text = getString(R.string.date_colon)
        getBackButton()
    }

    private fun getBackButton() {
        requireView().apply {
            // The root view must be focusable in touch mode and hold focus, or the key listener
            // set below would receive no key events.
            isFocusableInTouchMode = true
            requestFocus()
            setOnKeyListener { _, keyCode, _ ->
                Log.i(logTag(), "keyCode: $keyCode")
                when (keyCode) {
                    KeyEvent.KEYCODE_BACK -> {
                        (activity as MoreActivity).clearBackStackInclusive(DebitCardRequestFragment().javaClass.name)
                        // Returning true consumes the back key, so the default back handling does
                        // not also run; other keys return false and keep their normal handling.
                        return@setOnKeyListener true
                    }
                    else -> {
                        return@setOnKeyListener false
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun addDynamicView() {
        // Clearing the old rows first keeps a rebuilt view from showing each row twice.
        requireView().findViewById<LinearLayout>(R.id.dynamicItemLayout).removeAllViews()
        for (item in model.detailsList) {
            // The row is inflated with no parent, so its root layout attributes are dropped and
            // addView gives it the LinearLayout's default parameters. The cast also throws if the
            // fragment has no activity.
            val rowView: View = (activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.details_row, null)

            val titleKey = rowView.findViewById<TextView>(R.id.titleKey) as TextView
            val titleValue = rowView.findViewById<TextView>(R.id.titleValue) as TextView

            // An item with placeHolder "Card type" and placeHolderValue "Debit" becomes one row;
            // an empty detailsList leaves the layout empty.
            titleKey.text = item.placeHolder
            titleValue.text = item.placeHolderValue

            requireView().findViewById<LinearLayout>(R.id.dynamicItemLayout).addView(rowView)
        }
    }
}
