/*
 * Lets the user pick a bill-pay beneficiary category and passes it on to the input step. The
 * category list is fetched through the presenter and delivered to showTransactionType, which
 * stores it in typeList and fills the spinner with the names. A spinner click copies the matching
 * entry into categoryModel. The Next button checks that categoryModel holds a positive id before
 * it moves on. So the list must arrive, and the user must then choose from it, before the flow can
 * continue.
 */
package com.belronex.features.billsPay.addBeneficiary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.core.adapter.CustomerSpinnerAdapter
import com.belronex.com.weiwangcn.betterspinner.library.BetterSpinner
import com.belronex.features.fundTransfer.TransferBaseFragment
import com.belronex.models.FundTransferType
import com.belronex.utils.AppHelper
import belronex.com.R

class BillsPayAddBeneficiaryHomeFragment : TransferBaseFragment() {

    private var typeList: ArrayList<FundTransferType> = ArrayList()
    /**
     * Placeholder whose categoryId of 0 marks that nothing is chosen yet; Next rejects it until a
     * spinner click replaces it.
     */
    private var categoryModel = FundTransferType(0, "", 0)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_add_beneficiary_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle(getString(R.string.add_beneficiary))
        setRightIcon(R.drawable.ic_log_out)
        setLeftIcon(R.drawable.ic_top_back)

        requireView().findViewById<BetterSpinner>(R.id.sp_beneficiary_category)
            .setHint(getString(R.string.select_beneficiary_category))

        val typeSpinner = requireView().findViewById<BetterSpinner>(R.id.sp_beneficiary_category)
        initSpinner(typeSpinner)
        // Request the category list; the result arrives in showTransactionType
        getPresenter().loadTransactionTypes(2)

        requireView().findViewById<TextView>(R.id.tv_back).apply {
            text = getString(R.string.back)
            setOnClickListener {
                activity?.onBackPressed()
            }
        }

        requireView().findViewById<BetterSpinner>(R.id.sp_beneficiary_category)
            .setOnItemClickListener { parent, view, position, id ->
                requireView().findViewById<BetterSpinner>(R.id.sp_beneficiary_category).error = null
                // The spinner position indexes typeList directly, because showTransactionType
                // builds the names in the same order; the guard skips the lookup if no list has
                // arrived.
                if (typeList.isNotEmpty())
                    categoryModel = typeList[position]
            }

        requireView().findViewById<Button>(R.id.tv_next).apply {

            setOnClickListener {
                requireView().findViewById<BetterSpinner>(R.id.sp_beneficiary_category).error = null

                // A selected category is serialised under DETAILS_KEY and the input fragment is
                // pushed through the toggle listener; otherwise the spinner shows an error and
                // takes focus.
                if (categoryModel.categoryId > 0) {
                    val inputFragment = BillsPayAddBeneficiaryInputFragment()
                    val bundle = Bundle()
                    bundle.putSerializable(AppHelper.DETAILS_KEY, categoryModel)
                    inputFragment.arguments = bundle
                    getToggleListener()?.onFirstToggle(inputFragment, true)
                } else {
                    requireView().findViewById<BetterSpinner>(R.id.sp_beneficiary_category).error =
                        getString(R.string.select_beneficiary_category)
                    requireView().findViewById<BetterSpinner>(R.id.sp_beneficiary_category).requestFocus()
                }
            }
        }
    }

    override fun showTransactionType(types: ArrayList<FundTransferType>) {
        // typeList is replaced even when activity is null, and in that case the spinner keeps its
        // old adapter.
        typeList = types

        // Names follow the order of types, so spinner position 0 maps back to types[0].
        val catNameList = types.map { it.name }
        activity?.let {
            val adapter = CustomerSpinnerAdapter(
                it,
                R.layout.list_item_better_spinner, catNameList
            )
            requireView().findViewById<BetterSpinner>(R.id.sp_beneficiary_category).setAdapter(adapter)
        }
    }
}
