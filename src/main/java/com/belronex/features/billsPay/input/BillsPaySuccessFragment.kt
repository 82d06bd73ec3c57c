package com.belronex.features.billsPay.input

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belronex.features.billsPay.BillPayBaseFragment
import com.belronex.features.billsPay.BillsPayActivity
import com.belronex.models.billpay.BillsPayDetailsModel
import com.belronex.utils.AppHelper
import com.belronex.utils.DateUtils
import com.belronex.utils.toCommaSeparatedString
import kotlinx.android.synthetic.main.fragment_bills_pay_success.*
import belronex.com.R
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * Receipt of a biller payment. Back home and the back key both leave the finished payment,
 * returning to the biller list.
 */
class BillsPaySuccessFragment : BillPayBaseFragment() {
    var model = BillsPayDetailsModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_bills_pay_success, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarRightIcon(R.drawable.ic_log_out)
        model = arguments?.getSerializable(AppHelper.DETAILS_KEY) as BillsPayDetailsModel
        setActionBarTitle("${getString(R.string.success)}(${model.billPayName})")

        if (TextUtils.isEmpty(model.transactionReference)) {
            tranaction_ref_layout.visibility = View.GONE
        } else {
            tranaction_ref_layout.visibility = View.VISIBLE
            tv_referanceNo.text = model.transactionReference
        }
        tv_date.text = DateUtils.getCurrentDateString()
        tv_from_account.text = model.fromAccount
        tv_amount.text = "${model.amount.toCommaSeparatedString()} ${model.currency}"

        dynamicItemLayout.removeAllViews()
        model.detailsList.forEach {
            val row = layoutInflater.inflate(R.layout.details_row, dynamicItemLayout, false)
            row.findViewById<TextView>(R.id.titleKey).text = "${it.placeHolder} :"
            row.findViewById<TextView>(R.id.titleValue).text = it.placeHolderValue
            dynamicItemLayout.addView(row)
        }

        tv_back_home.text = getString(R.string.back_home)
        tv_back_home.onClick { leave() }
        view.isFocusableInTouchMode = true
        view.requestFocus()
        view.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                leave()
                return@setOnKeyListener true
            }
            false
        }
    }

    private fun leave() {
        (activity as BillsPayActivity).clearBackStackInclusive(BillsPayInputFragment::class.java.name)
    }
}
