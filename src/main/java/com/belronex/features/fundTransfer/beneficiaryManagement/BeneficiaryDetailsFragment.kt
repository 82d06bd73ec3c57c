/*
 * Shows one beneficiary's alias and a variable list of labelled fields. onViewCreated reads the id
 * and title from the arguments, sets up the toolbar and asks the presenter to load details for
 * that id. When showBeneficiaryDetails receives the model, populateDetails fills in the alias and
 * rebuilds one inflated row per field.
 */
package com.belronex.features.fundTransfer.beneficiaryManagement

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.belronex.features.fundTransfer.TransferBaseFragment
import com.belronex.models.benificiary.BeneficiaryModel
import com.belronex.utils.AppHelper
import belronex.com.R

class BeneficiaryDetailsFragment : TransferBaseFragment() {
    var detailsId: Int = 0
    var title: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.fragment_transfer_beneficiary_details, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both arguments must be set by the caller, as TransferBeneficiaryListFragment does. A
        // missing arguments bundle or title key throws here, while a missing id yields 0. The
        // stored title is not used for the toolbar, which shows a fixed string instead.
        title = arguments?.getString(AppHelper.TITLE_KEY)!!
        detailsId = arguments?.getInt(AppHelper.DETAILS_KEY)!!

        setBackIcon(R.drawable.ic_top_back)
        setToolbarTitle(getString(R.string.beneficiaryDetails))
        setLogoutIcon(R.drawable.ic_log_out)

        presenter.loadBeneficiaryDetails(detailsId)
    }

    override fun showBeneficiaryDetails(model: BeneficiaryModel) {
         populateDetails(model)
    }

    @SuppressLint("SetTextI18n")
    private fun populateDetails(model: BeneficiaryModel) {
        requireView().findViewById<TextView>(R.id.alias_value).text = model.beneficiaryAlias

        // Clearing first stops rows from piling up when details are shown more than once on the
        // same view.
        requireView().findViewById<LinearLayout>(R.id.dynamicItemLayout).removeAllViews()
        val beneficiaryNumberValues = model.beneficiaryItems
        beneficiaryNumberValues.forEach { keyValueModel->
            val inflater = activity?.getSystemService( Context.LAYOUT_INFLATER_SERVICE ) as LayoutInflater
            // Inflated with no parent, so layout params from the row's XML root are not applied
            // and addView gives it the container's defaults.
            val row: View = inflater.inflate(R.layout.details_row, null)
            val titleKey = row.findViewById<TextView>(R.id.titleKey)
            val titleValue = row.findViewById<TextView>(R.id.titleValue)

            // For example, a field named Account No gives the label "Account No :".
            titleKey.text = "${keyValueModel.fieldName} :"
            titleValue.text = keyValueModel.fieldValue
            requireView().findViewById<LinearLayout>(R.id.dynamicItemLayout).addView(row)
        }
    }
}
