/*
 * Shows the details of one past bill payment. onViewCreated reads a payment request and a title
 * from the fragment arguments and sets the action bar title. It then passes the request to
 * loadPaymentDetails on the object returned by logOutAndRedirect. The override
 * showBillsPaymentHistoryDetails receives the loaded item and rebuilds the layout as one
 * label/value row per dynamic item.
 */
package com.belronex.features.billsPay.history

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.belronex.features.billsPay.BillPayBaseFragment
import com.belronex.models.billpay.BillsPayHistoryDetailsItem
import com.belronex.models.billpay.BillsPaymentDetailsRequest
import com.belronex.utils.AppHelper
import kotlinx.android.synthetic.main.bill_payment_history_details.*
import belronex.com.R
import org.jetbrains.anko.find

class BillPayDetailsFragment : BillPayBaseFragment() {
    var paymentRequest = BillsPaymentDetailsRequest()
    var title = ""
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bill_payment_history_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarLeftIcon(R.drawable.ic_top_back)
        setActionBarRightIcon(R.drawable.ic_log_out)
        // This must be assigned before setupTitleAndLoad, or the load would send the empty default
        // request; the cast throws if the argument is missing.
        paymentRequest = arguments?.getSerializable(AppHelper.DETAILS_KEY) as BillsPaymentDetailsRequest
        setupTitleAndLoad()
    }

    private fun setupTitleAndLoad() {
        // The !! throws if the title argument is missing, so callers must always supply TITLE_KEY.
        title = arguments?.getString(AppHelper.TITLE_KEY)!!
        // A title of Water gives Water, a space, then the details string.
        setActionBarTitle("$title ${getString(R.string.details)}")
        logOutAndRedirect().loadPaymentDetails(paymentRequest)
    }

    override fun showBillsPaymentHistoryDetails(items: BillsPayHistoryDetailsItem) {
        addDynamicItems(items)
    }

    @SuppressLint("SetTextI18n")
    private fun addDynamicItems(model: BillsPayHistoryDetailsItem) {
        // Clearing first makes each delivered result replace the previous rows; a null
        // dynamicItems list leaves the layout empty.
        dynamicItemLayout.removeAllViews()
        model.dynamicItems?.forEach {
            val yourKey = activity!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val yourKeysView: View = yourKey.inflate(R.layout.details_row, null)
            val titleKey = yourKeysView.find<TextView>(R.id.titleKey)
            val titleValue = yourKeysView.find<TextView>(R.id.titleValue)
            // Each row shows the item's display text with a trailing colon as the label and its
            // field value beside it.
            titleKey.text = "${it.displayText} :"
            titleValue.text = it.fieldValue
            dynamicItemLayout.addView(yourKeysView)
        }
    }
}
