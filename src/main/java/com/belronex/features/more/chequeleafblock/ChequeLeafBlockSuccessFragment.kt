/*
 * Shows the result of a cheque leaf block: the account number, the first leaf number, the
 * formatted amount and the reason, all read from the arguments the OTP screen supplies. The
 * back-home label and the hardware back key both call MoreActivity.clearBackStackInclusive with
 * the class name of ChequeLeafBlockFragment, so the fragment must be hosted by MoreActivity.
 */
package com.belronex.features.more.chequeleafblock

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.belronex.base.BaseFragment
import com.belronex.features.more.MoreActivity
import com.belronex.models.ChequeLeafBlockRequest
import com.belronex.utils.AppHelper
import com.belronex.utils.toCommaSeparatedString

import belronex.com.R

import org.jetbrains.anko.sdk27.coroutines.onClick

class ChequeLeafBlockSuccessFragment : BaseFragment() {

    var model = ChequeLeafBlockRequest()
    var remaks: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_cheque_leaf_block_success, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarRightIcon(R.drawable.ic_log_out)
        model = arguments?.getSerializable(AppHelper.DETAILS_KEY) as ChequeLeafBlockRequest
        // The !! throws if the title key is absent or holds null.
        remaks = arguments?.getString(AppHelper.TITLE_KEY)!!
        setActionBarTitle(getString(R.string.cheque_leaf_block_success))

        requireView().findViewById<TextView>(R.id.tv_back_home).text = getString(R.string.back_home)
        // A throwaway ChequeLeafBlockFragment is created only to get its class name, which is used
        // as the back-stack key. The cast throws if the host is not MoreActivity.
        requireView().findViewById<View>(R.id.tv_back_home).onClick {
            (activity as MoreActivity).clearBackStackInclusive(ChequeLeafBlockFragment().javaClass.name)
        }

        // This must come after the argument reads above, or the empty defaults would be shown.
        setData()
        getBackButton()
    }

    private fun setData() {
        requireView().findViewById<TextView>(R.id.tv_account_number).text = model.accountNumber
        requireView().findViewById<TextView>(R.id.tv_cheque_leaf_no).text = model.firstLeafNumber
        requireView().findViewById<TextView>(R.id.tv_amount).text =
            model.amount.toCommaSeparatedString()
        requireView().findViewById<TextView>(R.id.tv_reason).text = remaks
    }

    // The back key returns to the cheque leaf block screen.
    private fun getBackButton() {
        // The root view has to be focusable in touch mode and hold focus, otherwise its key
        // listener never receives the back key.
        view!!.isFocusableInTouchMode = true
        view!!.requestFocus()
        view!!.setOnKeyListener { v, keyCode, _ ->
            return@setOnKeyListener if (keyCode == KeyEvent.KEYCODE_BACK) {
                (activity as MoreActivity).clearBackStackInclusive(ChequeLeafBlockFragment().javaClass.name)
                // Returning true consumes the key, so the default back handling does not also pop
                // the stack.
                true
            } else false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
