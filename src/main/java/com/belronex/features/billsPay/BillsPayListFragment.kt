/*
 * Shows the bill-pay types of one category in a two-column grid and opens the input screen for the
 * tapped type. The category comes in the fragment arguments, and its id is sent to the presenter.
 * The reply comes back through showBillPayTypeList.
 */
package com.belronex.features.billsPay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import com.belronex.features.billsPay.input.BillsPayInputFragment
import com.belronex.features.adapter.BillPayTypeAdapter
import com.belronex.models.BillsPayItem
import com.belronex.models.billpay.BillPayTypeItem
import com.belronex.utils.AppHelper
import kotlinx.android.synthetic.main.fragment_bills_pay_list.*
import belronex.com.R

class BillsPayListFragment : BillPayBaseFragment() {

    /**
     * Placeholder until onViewCreated replaces it with the category from the arguments.
     */
    var model: BillsPayItem = BillsPayItem()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_bills_pay_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarRightIcon(R.drawable.ic_log_out)
        setActionBarLeftIcon(R.drawable.ic_top_back)
        // Callers must put a BillsPayItem under DETAILS_KEY, or this cast throws. It runs after
        // super, so presenter is already injected for the call below.
        model = (arguments?.getSerializable(AppHelper.DETAILS_KEY)) as BillsPayItem
        setActionBarTitle(model.name)
        presenter.loadBillPayTypes(model.id)
    }

    override fun showBillPayTypeList(items: ArrayList<BillPayTypeItem>) {
        // Skipped when the fragment has no activity, so a reply that arrives after detaching shows
        // nothing.
        activity?.let { ctx ->
            val adapter =  BillPayTypeAdapter(ctx, items)
            billsPayList.layoutManager = GridLayoutManager(ctx, 2)
            billsPayList.adapter = adapter
            adapter.setOnItemClickListener(object : BillPayTypeAdapter.OnItemClickListener {
                override fun onItemClick(billPayTypeItem: BillPayTypeItem) {
                    // Stamps the tapped type with its category name, so the input screen receives
                    // both in one object under the same DETAILS_KEY.
                    billPayTypeItem.parentCatName = model.name
                    // Without an account the user gets an alert instead of the input screen.
                    if (AppHelper.HAS_ACCOUNT) {
                        val fragment = BillsPayInputFragment()
                        val bundle = bundleOf(AppHelper.DETAILS_KEY to billPayTypeItem)
                        fragment.arguments = bundle
                        myCommunicator?.onFirstToggle(fragment,true)
                    } else {
                        val message = getString(R.string.accont_empty_message)
                        showCommonAlert(message)
                    }
                }
            })
        }
    }
    /**
     * Only defers to the base class, which detaches the presenter.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
