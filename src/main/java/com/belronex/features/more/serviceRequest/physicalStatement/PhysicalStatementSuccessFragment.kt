/*
 * Shows a read-only summary of a physical statement request and routes the user back out of the
 * flow. The request model and currency code come from the arguments under the same keys the OTP
 * screen uses. populateDetails copies their fields into text views and hides the recipient block
 * for the own-receipt option. The back-home text and the hardware back key both call
 * clearBackStackInclusive with PhysicalStatementFragment's class name. setupBackKeyListener
 * dereferences the root view, so it is called from onViewCreated, once that view exists.
 */
package com.belronex.features.more.serviceRequest.physicalStatement

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belronex.base.BaseFragment
import com.belronex.base.BaseActivity
import com.belronex.models.PhysicalStatementRequest
import com.belronex.utils.AppHelper
import kotlinx.android.synthetic.main.fragment_physical_statement_success.*
import belronex.com.R
import org.jetbrains.anko.sdk27.coroutines.onClick

class PhysicalStatementSuccessFragment : BaseFragment() {
    var model = PhysicalStatementRequest()
    var currencyCode = ""


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_physical_statement_success, container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarTitle(getMessageText(R.string.physical_statement))
        setActionBarRightIcon(R.drawable.ic_log_out)
        // This has the same precondition as the OTP screen: a missing or mistyped argument throws
        // here.
        model = arguments?.getSerializable(AppHelper.DETAILS_KEY) as PhysicalStatementRequest
        currencyCode = arguments?.getString(AppHelper.TITLE_KEY)!!

        populateDetails()

        (tv_back_home as TextView).text = getString(R.string.back_home)
        // A new PhysicalStatementFragment is created only to read its class name, which is the
        // back-stack name passed to clearBackStackInclusive.
        tv_back_home.onClick {
            (activity as BaseActivity).clearBackStackInclusive(PhysicalStatementFragment().javaClass.name)

        }
        setupBackKeyListener()
    }


    // The back key returns to the physical statement screen
    private fun setupBackKeyListener() {
        // The root view must be focusable in touch mode and hold focus, or its OnKeyListener
        // receives no key events.
        view!!.isFocusableInTouchMode = true
        view!!.requestFocus()
        view!!.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                (activity as BaseActivity).clearBackStackInclusive(PhysicalStatementFragment().javaClass.name)
                // Returning true consumes the back key so the default back handling does not also
                // run; other keys return false and pass through.
                true
            } else {
                false
            }
        }

    }

    /**
     * Each value is copied as it is, with no formatting, so dates and the currency code appear in
     * the form in which they were passed.
     */
    private fun populateDetails() {
        tv_account_number.text =
            model.accountNumber

        tv_currency_code.text =
            currencyCode

        tv_from_date.text =
            model.fromDate
        tv_to_date.text =
            model.toDate
        tv_delivery_location.text =
            model.sendTo
        tv_correspondence_address.text =
            model.address
        tv_receive_by.text =
            model.receiveBy

        // For example, when receiveBy equals payOrderOptionType_Own, other_layout is hidden and
        // the recipient fields are left unset; for any other value, the block is shown with the
        // name, phone and NID filled in.
        if (model.receiveBy == AppHelper.payOrderOptionType_Own) {
            other_layout.visibility = View.GONE
        } else {
            other_layout.visibility = View.VISIBLE
            tv_recipient_name.text =
                model.receiverName
            tv_recipient_phone.text =
                model.receiverPhoneNumber
            tv_recipient_nid.text =
                model.receiverNid
        }

    }


    override fun onDestroyView() {
        super.onDestroyView()

    }

}
