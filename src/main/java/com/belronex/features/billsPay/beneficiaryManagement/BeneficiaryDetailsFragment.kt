/*
 * Shows the details of an existing beneficiary. onViewCreated reads a title, a details code and a
 * bill-pay flag from the arguments, sets the action bar and asks the presenter to load the
 * beneficiary. showBeneficiaryDetails then fills the alias and one label and value row per
 * beneficiary item.
 */
package com.belronex.features.billsPay.beneficiaryManagement

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.belronex.features.billsPay.BillPayBaseFragment
import com.belronex.models.benificiary.BeneficiaryModel
import com.belronex.utils.AppHelper

import kotlinx.android.synthetic.main.fragment_transfer_beneficiary_details.*
import belronex.com.R

class BeneficiaryDetailsFragment : BillPayBaseFragment() {

    var detailsCode : Int = 0
    var apiBillPay = false
    var title : String = ""

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_transfer_beneficiary_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments must be set. A missing title fails here, while a missing code or flag
        // gives 0 or false.
        title = arguments?.getString(AppHelper.TITLE_KEY)!!
        detailsCode = arguments?.getInt(AppHelper.DETAILS_KEY)!!
        apiBillPay = arguments?.getBoolean("API_BILL_PAY")!!
        setActionBarLeftIcon(R.drawable.ic_top_back)
        // The action bar title is the passed title, a space, then the details string.
        setActionBarTitle(title+ " " + getString(R.string.details))
        setActionBarRightIcon(R.drawable.ic_log_out)
        // Passes the code and the flag unchanged; the result comes back through
        // showBeneficiaryDetails.
        logOutAndRedirect().loadBeneficiaryDetails(detailsCode, apiBillPay)

    }

    override fun showBeneficiaryDetails(model: BeneficiaryModel) {
        populateDetails(model)
    }

    @SuppressLint("SetTextI18n")
    private fun populateDetails(model: BeneficiaryModel){

        alias_value.text = model.beneficiaryAlias

        val parent = dynamicItemLayout
        // Rows are appended below, so old rows are cleared first; otherwise a second
        // showBeneficiaryDetails call would list every field twice.
        parent.removeAllViews()

        for (item in model.beneficiaryItems){

            val inflater = activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val rowView = inflater.inflate(R.layout.details_row, null)

            val tv_title = rowView.findViewById<TextView>(R.id.titleKey)
            val tv_value = rowView.findViewById<TextView>(R.id.titleValue)

            // A field name such as "Name" is shown as "Name :", with its value beside it.
            tv_title.text = item.fieldName + " :"
            tv_value.text = item.fieldValue

            parent.addView(rowView)
        }
    }

}
