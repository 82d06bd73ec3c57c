/*
 * Shows the confirmation screen after a bill-pay beneficiary is added. On view creation it reads
 * the beneficiary model and its category from the fragment arguments, fills in the alias, and adds
 * one label/value row per detail entry. It also titles the action bar with the category name. The
 * on-screen back-home button and the hardware back key make the same clearBackStackInclusive call
 * on the host BillsPayActivity, passing BillsPayAddBeneficiaryHomeFragment's class name.
 */
package com.belronex.features.billsPay.addBeneficiary

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.belronex.features.billsPay.BillsPayActivity
import com.belronex.features.fundTransfer.TransferBaseFragment
import com.belronex.models.FundTransferType
import com.belronex.models.benificiary.AddBeneficiaryModel
import com.belronex.utils.AppHelper
import kotlinx.android.synthetic.main.fragment_add_beneficiary_success.*
import belronex.com.R
import org.jetbrains.anko.find
import org.jetbrains.anko.sdk27.coroutines.onClick

class BillsPayAddBeneficiarySuccessFragment : TransferBaseFragment() {
    /**
     * onViewCreated replaces this with the argument value; the empty default only keeps the
     * property non-null until then.
     */
    var model: AddBeneficiaryModel = AddBeneficiaryModel()
    private var categoryModel: FundTransferType = FundTransferType(0, "", 0)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_add_beneficiary_success, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarRightIcon(R.drawable.ic_log_out)
        // These casts throw if the arguments or either key are missing, because a null result
        // cannot be cast to a non-null type.
        model = arguments?.getSerializable(AppHelper.DETAILS_KEY) as AddBeneficiaryModel
        categoryModel = arguments?.getSerializable(AppHelper.CATEGORY_KEY) as FundTransferType
        setItems(model.items)
        tv_alias_name.text = model.alias
        addDynamicView()
        // For a category named Electricity, the title is the success string followed by
        // (Electricity), with no space between them.
        setActionBarTitle("${getString(R.string.success)}(${categoryModel.name})")
        (tv_back_home as TextView).text = getString(R.string.back_home)
        // This passes the home fragment's class name to clearBackStackInclusive, the same call the
        // back key makes, and the cast throws if the host is not a BillsPayActivity.
        tv_back_home.onClick {
            (activity as BillsPayActivity).clearBackStackInclusive(BillsPayAddBeneficiaryHomeFragment().javaClass.name)
        }
        getBackButton()
    }

    // The hardware back key returns to the beneficiary home screen
    private fun getBackButton() {
        activity as Activity
        // The root view must be focusable in touch mode and hold focus, or its key listener
        // receives no key events.
        view!!.apply {
            isFocusableInTouchMode = true
            requestFocus()
            setOnKeyListener { _, keyCode, _ ->
                Log.i(this@BillsPayAddBeneficiarySuccessFragment.tag, "keyCode: $keyCode")
                when (keyCode) {
                    KeyEvent.KEYCODE_BACK -> {
                        (activity as BillsPayActivity).clearBackStackInclusive(BillsPayAddBeneficiaryHomeFragment().javaClass.name)
                        // Returning true consumes the back key so the default back handling does
                        // not also run; any other key returns false and passes on.
                        return@setOnKeyListener true
                    }
                    else -> false
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun addDynamicView() {
        // Clearing first stops the rows from doubling if this runs again on the same layout.
        beneficiaryDynamicItemLayout.removeAllViews()
        model.detailsList.forEach {
            val yourKey = activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflating with a null parent drops the row root's layout params, so the container's
            // defaults apply when it is added.
            val yourKeysView: View = yourKey.inflate(R.layout.details_row, null)
            val titleKey = yourKeysView.find<TextView>(R.id.titleKey)
            val titleValue = yourKeysView.find<TextView>(R.id.titleValue)
            // A placeholder Account with value 123 shows as "Account :" beside "123".
            titleKey.text = "${it.placeHolder} :"
            titleValue.text = it.placeHolderValue
            beneficiaryDynamicItemLayout.addView(yourKeysView)
        }
    }
}
