/*
 * Shows the confirmation screen after a pay order succeeds, filling text views from a
 * PayOrderDetails and a reference string passed in the fragment arguments. onViewCreated reads the
 * arguments, sets the action bar, wires the back-home link, fills the fields through setData and
 * then installs a key listener. The link and the hardware back key both call
 * clearBackStackInclusive with PayOrderFragment's class name.
 */
package com.belronex.features.more.serviceRequest

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belronex.base.BaseFragment
import com.belronex.base.BaseActivity
import com.belronex.models.PayOrderDetails
import com.belronex.utils.AppHelper
import org.jetbrains.anko.sdk27.coroutines.onClick
import kotlinx.android.synthetic.main.fragment_pay_order_success.*
import belronex.com.R

class PayOrderSuccessfulFragment : BaseFragment() {

    /**
     * Placeholder until onViewCreated replaces it with the details from the arguments.
     */
    private var model = PayOrderDetails()
    private var itemRef: String = ""


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_pay_order_success, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The details are required: a missing bundle or details entry fails the cast to the
        // non-null PayOrderDetails type and crashes here.
        model = arguments?.getSerializable(AppHelper.DETAILS_KEY) as PayOrderDetails
        // The title entry (the transaction reference) may be absent; it then shows empty.
        itemRef = arguments?.getString(AppHelper.TITLE_KEY) ?: ""

        setActionBarTitle(getMessageText(R.string.pay_order))
        setActionBarRightIcon(R.drawable.ic_log_out)

        tv_back_home.text = getString(R.string.back_home)
        // Coroutine-based click listener
        tv_back_home.onClick {
            (activity as BaseActivity).clearBackStackInclusive(
                PayOrderFragment().javaClass.name
            )
        }

        // Must run after model and itemRef are read above, or the views would show the placeholder
        // values.
        setData()

        getBackButton()
    }



    //Handle back button from activity
    private fun getBackButton() {
        // The view must be focusable and focused for its key listener to receive the back key;
        // view!! relies on this running after onCreateView returned a view.
        view!!.isFocusableInTouchMode = true
        view!!.requestFocus()
        view!!.setOnKeyListener { v, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {

                (activity as BaseActivity).clearBackStackInclusive(
                    PayOrderFragment().javaClass.name
                )

                // Returning true consumes the key, so the back key does not also trigger the
                // activity's default back handling.
                true
            } else false
        }
    }

    private fun setData() {

        tv_reference.text = itemRef
        tv_account_number.text = model.fromAccount
        tv_amount.text = model.amount.toString()
        tv_receive_by.text = model.receiveBy

        tv_narration.text = model.remarks

        // For the own-receipt option the recipient section stays hidden and its fields are left
        // unset; any other value shows and fills it.
        if (model.receiveBy == AppHelper.payOrderOptionType_Own) {

            other_layout.visibility = View.GONE

        } else {

            other_layout.visibility = View.VISIBLE

            tv_recipient_name.text = model.receiverName
            tv_recipient_address.text = model.receiverAddress
            tv_recipient_phone.text = model.receiverPhoneNumber
            tv_recipient_nid.text = model.receiverNid

        }

    }
}
