/*
 * Lets the user pick a beneficiary category and then opens the beneficiary input screen for it. On
 * view creation it asks the presenter for transaction types, and the presenter answers through
 * showTransactionType, which fills both typeList and the spinner. A spinner tap copies the
 * matching entry from typeList into categoryModel. The Next button reads categoryModel and passes
 * it on only when a real category has been chosen.
 */
package com.belronex.features.fundTransfer.addBeneficiary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.core.adapter.CustomerSpinnerAdapter
import com.belronex.features.fundTransfer.TransferBaseFragment
import com.belronex.features.fundTransfer.beneficiaryManagement.addBeneficiary.TransferBeneficairyInputFragment as TransferBeneficiaryInputFragment
import com.belronex.models.FundTransferType
import com.belronex.utils.AppHelper
import kotlinx.android.synthetic.main.fragment_add_beneficiary_home.*
import belronex.com.R
import org.jetbrains.anko.sdk27.coroutines.onClick

class AddBeneficiaryHomeFragment : TransferBaseFragment() {

    private var typeList : ArrayList<FundTransferType> = ArrayList()
    /**
     * The placeholder has categoryId 0, which the Next handler treats as no selection.
     */
    private var categoryModel:FundTransferType = FundTransferType(0,"",0)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(
                R.layout.fragment_add_beneficiary_home,
                container,
                false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle(getResourceString(R.string.add_beneficiary))
        setLogoutIcon(R.drawable.ic_log_out)
        setBackIcon(R.drawable.ic_top_back)
        setHomeIcon(R.drawable.ic_home)
        sp_beneficiary_category.hint = getString(R.string.select_beneficiary_category)
        initSpinner(sp_beneficiary_category)

        // The types arrive later through showTransactionType, so the spinner stays empty until
        // then.
        getPresenter().loadTransactionTypes(1)

        val backTextview = tv_back as TextView
        backTextview.text = getString(R.string.back)
        backTextview.onClick {
            activity?.onBackPressed()
        }
        // Spinner positions line up with typeList because the adapter is built from typeList's
        // names in the same order. The isEmpty check avoids indexing before any types have loaded.
        sp_beneficiary_category.setOnItemClickListener { _, _, i, _ ->
            sp_beneficiary_category.error = null
            if(!typeList.isEmpty()) {
                categoryModel = typeList[i]
            }
        }
        (tv_next as Button).onClick {
            sp_beneficiary_category.error = null
            // If the user never picked a category, categoryId is still 0, so the error branch runs
            // and focus returns to the spinner.
            if (categoryModel.categoryId > 0) {
                val otpFragment = TransferBeneficiaryInputFragment()
                val bundle = Bundle()
                // The next screen reads the chosen category from the bundle under CATEGORY_KEY.
                bundle.putSerializable(AppHelper.CATEGORY_KEY, categoryModel)
                otpFragment.arguments = bundle
                getToggleCallback()?.onFirstToggle(otpFragment, true)

            } else {

                sp_beneficiary_category.error = getString(R.string.select_beneficiary_category)
                sp_beneficiary_category.requestFocus()
            }
        }
    }

    override fun showTransactionType(types: ArrayList<FundTransferType>) {
        // typeList is replaced before the adapter is rebuilt, so later taps index the new list.
        typeList = types
        val catNameList = types.map { it.name }

        // If the fragment is detached, activity is null and the spinner is left unchanged, while
        // typeList is already updated.
        activity?.let {
            val spinnerCustomAdapter =
                CustomerSpinnerAdapter(it, R.layout.list_item_better_spinner, catNameList)
            sp_beneficiary_category.setAdapter(spinnerCustomAdapter)

        }
    }

}
