/*
 * Shows the result screen after a credit card bill payment, filled from a CreditCardDetailsModel
 * in the fragment arguments. onViewCreated reads the model, then setData writes its fields into
 * the layout and picks the currency label and which section to show, with addDynamicView inflating
 * one row per detailsList entry. The back-home text and the hardware back key both pop the back
 * stack through CreditCardPayFragment inclusive, which leaves the card payment flow.
 */
package com.belronex.features.billsPay.payment.card

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belronex.features.billsPay.BillPayBaseFragment
import com.belronex.features.billsPay.BillsPayActivity
import com.belronex.models.billpay.CreditCardDetailsModel
import com.belronex.utils.AppHelper
import com.belronex.utils.DateUtils
import com.belronex.utils.toCommaSeparatedString
import kotlinx.android.synthetic.main.fragment_credit_card_success.*
import belronex.com.R
import org.jetbrains.anko.sdk27.coroutines.onClick

class CreditCardSuccessFragment : BillPayBaseFragment() {

    var model: CreditCardDetailsModel = CreditCardDetailsModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_credit_card_success, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarRightIcon(R.drawable.ic_log_out)

        // The cast is to a non-null type, so a missing or null argument throws here rather than
        // keeping the default model.
        model = arguments?.getSerializable(AppHelper.DETAILS_KEY) as CreditCardDetailsModel

        setData()

        tv_back_home.text = getString(R.string.back_home)
        tv_back_home.onClick {
            // An instance is created only to read its class name, which clearBackStackInclusive
            // uses to find the entry to pop back to.
            val destInstance = CreditCardPayFragment().javaClass.name
            (activity as BillsPayActivity).clearBackStackInclusive(destInstance)
        }

        getBackButton()
        // When catId is not 501, setData has already built the rows; addDynamicView clears the
        // layout first, so this second call rebuilds them rather than duplicating them.
        addDynamicView()
    }

    private fun getBackButton() {
        val view = this.view!!

        // The root view must hold focus for the key listener to receive the back key.
        view.isFocusableInTouchMode = true
        view.requestFocus()
        view.setOnKeyListener { _, keyCode, _ ->
            Log.i(tag, "keyCode: $keyCode")
            if (keyCode == KeyEvent.KEYCODE_BACK) {

                val destInstance = CreditCardPayFragment().javaClass.name
                (activity as BillsPayActivity).clearBackStackInclusive(destInstance)

                // Returning true consumes the key so the default back behaviour does not also run.
                return@setOnKeyListener true
            }
            false
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setData() {

        if (TextUtils.isEmpty(model.transactionReference))
            tranaction_ref_layout.visibility = View.GONE
        else {
            tranaction_ref_layout.visibility = View.VISIBLE
            tv_referanceNo.text = model.transactionReference
        }

        tv_date.text = DateUtils.getCurrentDateString()

        tv_from_account.text = model.fromAccount

        tv_narration.text = model.remarks

        setActionBarTitle(model.categoryName)

        tv_card_number.text = model.cardNumber

        tv_total_amount.text = model.showableAmount.toCommaSeparatedString()

        when {
            // A cardCurrency of "1" labels the amount in BDT; any other value, including empty,
            // falls back to USD.
            model.cardCurrency == "1" -> payment_amount_key.text = getString(R.string.payment_amount) + " (" + getString(R.string.bdt_uppercase) + ")"
            else -> payment_amount_key.text = getString(R.string.payment_amount) + " (" + getString(R.string.usd_uppercase) + ")"
        }

        tv_payment_amount.text = model.amount.toCommaSeparatedString()

        tv_card_holder_name.text = model.cardHolderName


        // catId 501 shows the own card section; every other id hides it and lists the model's
        // detail rows instead.
        when (model.catId) {
            501 -> own_card_info.visibility = View.VISIBLE
            else -> {
                own_card_info.visibility = View.GONE
                addDynamicView()
            }
        }
    }


    @SuppressLint("SetTextI18n")
    private fun addDynamicView() {

        dynamicItemLayout.removeAllViews()

        model.detailsList.forEach {

            val mInflater = activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val mView = mInflater.inflate(R.layout.details_row, null)

            val titleKey: TextView = mView.findViewById(R.id.titleKey)
            val titleValue: TextView = mView.findViewById(R.id.titleValue)

            titleKey.text = "${it.placeHolder} :"
            titleValue.text = it.placeHolderValue
            dynamicItemLayout.addView(mView)
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
