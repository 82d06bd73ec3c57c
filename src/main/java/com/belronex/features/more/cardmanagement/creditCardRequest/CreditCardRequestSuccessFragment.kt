/*
 * Shows the result screen of a credit card request, built from the details model passed in the
 * fragment arguments. onViewCreated reads the model, titles the bar from it, renders one
 * label/value row per detail entry and shows today's date. The back-home link and the hardware
 * back key take the same path. Both ask MoreActivity to clear the back stack by
 * CreditCardRequestFragment's class name.
 */
package com.belronex.features.more.cardManagement.creditCardRequest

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
import com.belronex.models.cardBlock.CreditCardRequestDetailsModel
import com.belronex.utils.AppHelper
import com.belronex.utils.DateUtils
import kotlinx.android.synthetic.main.fragment_card_block_success.*
import belronex.com.R
import org.jetbrains.anko.find
import org.jetbrains.anko.sdk27.coroutines.onClick

class CreditCardRequestSuccessFragment : BaseFragment() {

    var model: CreditCardRequestDetailsModel = CreditCardRequestDetailsModel()

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_card_block_success, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarRightIcon(R.drawable.ic_log_out)
        // The arguments must hold a CreditCardRequestDetailsModel under DETAILS_KEY, otherwise
        // this cast throws. The model must be assigned before the title and rows that read it.
        model = arguments?.getSerializable(AppHelper.DETAILS_KEY) as CreditCardRequestDetailsModel
        setActionBarTitle(model.title)

        addDynamicView()

        (tv_back_home as TextView).text = getString(R.string.back_home)
        // The new instance is used only to get the class name that clearBackStackInclusive
        // receives.
        tv_back_home.onClick {
            val creditCardRequestFragment = CreditCardRequestFragment()
            (activity as MoreActivity).clearBackStackInclusive(creditCardRequestFragment::class.java.name)
        }

        // The date comes from the device when the view is created, not from the model.
        tv_date.text = DateUtils.getCurrentDateString()
        date_key.text = getString(R.string.date_colon)

        getBackButton()
    }

    private fun getBackButton() {
        // The root view has to take focus, or its key listener would not receive the back key.
        view!!.isFocusableInTouchMode = true
        view!!.requestFocus()
        view!!.setOnKeyListener { _, keyCode, _ ->
            Log.i(tag, "keyCode: $keyCode")
            // Returning true consumes the back key. Returning false for every other key leaves
            // those keys to normal handling.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                val creditCardRequestFragment = CreditCardRequestFragment()
                (activity as MoreActivity).clearBackStackInclusive(creditCardRequestFragment::class.java.name)
                return@setOnKeyListener true
            } else {
                return@setOnKeyListener false
            }
        }

    }

    @SuppressLint("SetTextI18n")
    private fun addDynamicView() {
        // Clearing first keeps rows from doubling if the view is built again.
        dynamicItemLayout.removeAllViews()
        // Each entry in detailsList becomes one row, so the four entries from the request form
        // give four rows.
        model.detailsList.forEach {
            val inflater = activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val row: View = inflater.inflate(R.layout.details_row, null)
            val titleKey = row.find<TextView>(R.id.titleKey)
            val titleValue = row.find<TextView>(R.id.titleValue)
            titleKey.text = it.placeHolder
            titleValue.text = it.placeHolderValue
            dynamicItemLayout.addView(row)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
