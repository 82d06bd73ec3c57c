/*
 * Shows the confirmation screen after a beneficiary is added inside FundTransferActivity.
 * onViewCreated reads the transfer category and the beneficiary model from the fragment arguments,
 * then fills the alias, raises a success dialog naming the category, and builds one label/value
 * row per details entry. The Back Home button and the hardware back key do the same thing: each
 * calls the activity's clearBackStackInclusive with the class name of AddBeneficiaryHomeFragment.
 */
package com.belronex.features.fundTransfer.addBeneficiary

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.belronex.features.fundTransfer.FundTransferActivity
import com.belronex.features.fundTransfer.TransferBaseFragment
import com.belronex.models.DetailsModel
import com.belronex.models.FundTransferType
import com.belronex.models.benificiary.AddBeneficiaryModel
import com.belronex.utils.AppHelper
import belronex.com.R
import org.jetbrains.anko.sdk27.coroutines.onClick

class AddBeneficiarySuccessFragment : TransferBaseFragment() {
    /**
     * Placeholder values that onViewCreated replaces with the values from the arguments before any
     * view is filled.
     */
    private var categoryModel: FundTransferType = FundTransferType(0, "", 0)
    var model: AddBeneficiaryModel = AddBeneficiaryModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_add_beneficiary_success,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarRightIcon(R.drawable.ic_log_out)
        // Both casts are non-null, so the caller must put CATEGORY_KEY and DETAILS_KEY in the
        // arguments or this line throws.
        categoryModel = arguments?.getSerializable(AppHelper.CATEGORY_KEY) as FundTransferType
        model = arguments?.getSerializable(AppHelper.DETAILS_KEY) as AddBeneficiaryModel
        setItems(model.items)

        requireView().findViewById<TextView>(R.id.tv_alias_name).text = model.alias
        showDialog("${getMessageText(R.string.success)}(${categoryModel.name})")
        /*Added dynamic view*/
        addDynamicView()
        requireView().findViewById<TextView>(R.id.tv_back_home).text =
            getString(R.string.back_home)
        requireView().findViewById<View>(R.id.tv_back_home).onClick {
            (activity as FundTransferActivity).clearBackStackInclusive(AddBeneficiaryHomeFragment().javaClass.name)
        }
        getBackButton()
    }

    private fun getBackButton() {
        activity as Activity
        // The key listener only receives events while the root view holds focus, so it is made
        // focusable in touch mode and asked for focus first.
        view!!.isFocusableInTouchMode = true
        view!!.requestFocus()
        view!!.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                Log.i(logTag(), "keyCode: $keyCode")
                // Returning true consumes the back key so the default pop does not also run; any
                // other key returns false and is passed on.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    (activity as FundTransferActivity).clearBackStackInclusive(AddBeneficiaryHomeFragment().javaClass.name)
                    return true
                }
                return false
            }
        })
    }

    @SuppressLint("SetTextI18n")
    private fun addDynamicView() {
        // Clearing first means a recreated view does not keep rows from an earlier pass.
        requireView().findViewById<LinearLayout>(R.id.beneficiaryDynamicItemLayout).removeAllViews()
        model.detailsList.forEach { it: DetailsModel ->
            val inflater: LayoutInflater =
                activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val convertView: View = inflater.inflate(R.layout.details_row, null)
            val titleKey: TextView = convertView.findViewById(R.id.titleKey)
            val titleValue: TextView = convertView.findViewById(R.id.titleValue)
            // A placeholder of "Bank" is shown as "Bank :", with the value in the second column.
            titleKey.text = "${it.placeHolder} :"
            titleValue.text = it.placeHolderValue
            requireView().findViewById<LinearLayout>(R.id.beneficiaryDynamicItemLayout)
                .addView(convertView)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
