/*
 * Builds a transfer receipt from the BaseTransferDetailsModel stored in the arguments under
 * AppHelper.DETAILS_KEY. The fixed fields are filled first, then one inflated key/value row is
 * added for each entry of the model's detailsList. The back-home link and the back key both call
 * clearFragmentAllBackStack, so leaving the receipt never steps back through the earlier screens
 * of the transfer flow.
 */
package com.belronex.features.fundTransfer

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.belronex.models.BaseTransferDetailsModel
import com.belronex.utils.AppHelper
import com.belronex.utils.toCommaSeparatedString
import belronex.com.R

/**
 * The receipt of a transfer (paid now, with its reference) or of a scheduled one. Back home and
 * the back key return to the transfer menu.
 */
class TransferSuccessFragment : TransferBaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_transfer_success, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setLogoutIcon(R.drawable.ic_log_out)
        // The argument must be present, because the non-null `as` cast throws if it is missing.
        val model = arguments?.getSerializable(AppHelper.DETAILS_KEY) as BaseTransferDetailsModel
        setToolbarTitle(getString(R.string.success) + " (" + model.categoryName + ")")

        // Only AppHelper.SCHEDULER_PAYMENT selects the scheduled message; any other payment type
        // is reported as paid now.
        val scheduled = model.selectedPaymentType == AppHelper.SCHEDULER_PAYMENT
        view.findViewById<TextView>(R.id.tv_success_message).text =
            getString(if (scheduled) R.string.transfer_scheduled_message else R.string.transfer_success_message)
        view.findViewById<TextView>(R.id.tv_referanceNo).text = model.transactionReference
        // A transfer may come back without a reference, and a null or empty one hides the whole
        // reference row instead of showing a blank value.
        view.findViewById<View>(R.id.tranaction_ref_layout).visibility =
            if (model.transactionReference.isNullOrEmpty()) View.GONE else View.VISIBLE
        view.findViewById<TextView>(R.id.tv_transfer_from_account).text = model.fromAccount
        view.findViewById<TextView>(R.id.tv_transfer_amount).text =
            model.amount.toCommaSeparatedString() + " " + model.currency
        view.findViewById<TextView>(R.id.tv_transfer_narration).text = model.remarks

        val rows = view.findViewById<LinearLayout>(R.id.dynamicItemLayout)
        // The container is emptied first so that a recreated view lists each detail once instead
        // of appending a second copy.
        rows.removeAllViews()
        for (item in model.detailsList) {
            val row = layoutInflater.inflate(R.layout.details_row, rows, false)
            row.findViewById<TextView>(R.id.titleKey).text = item.placeHolder + " :"
            row.findViewById<TextView>(R.id.titleValue).text = item.placeHolderValue
            rows.addView(row)
        }

        view.findViewById<View>(R.id.tv_back_home).setOnClickListener { clearFragmentAllBackStack() }
        // The root view has to be focusable and focused to receive key events; without these two
        // calls the key listener below never runs.
        view.isFocusableInTouchMode = true
        view.requestFocus()
        // Every KEYCODE_BACK event is consumed, so the default back handling never runs. Only
        // ACTION_UP navigates, so one press clears the stack once. Other keys return false and
        // pass on.
        view.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                clearFragmentAllBackStack()
                true
            } else keyCode == KeyEvent.KEYCODE_BACK
        }
    }
}
