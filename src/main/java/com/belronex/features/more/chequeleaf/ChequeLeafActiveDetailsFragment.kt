package com.belronex.features.more.chequeleaf

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import app.ViewIds
import com.belronex.base.BaseFragment
import belronex.com.R
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * Second step of the cheque leaf activation flow, shown after the entry form passes its checks and
 * leading on to the OTP screen.
 */
class ChequeLeafActiveDetailsFragment : BaseFragment() {


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_cheque_leaf_active_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setActionBarLeftIcon(R.drawable.ic_top_back)
        setActionBarRightIcon(R.drawable.ic_log_out)
        setActionBarTitle(getString(R.string.cheque_leaf_active_details))


        // Email is preselected so an OTP delivery type is always chosen before Next can be
        // pressed.
        requireView().findViewById<RadioButton>(ViewIds.rb_otp_type_email).isChecked = true

        // No input is read here; Next only moves the flow on.
        requireView().findViewById<View>(ViewIds.btn_card_activation_details_next).onClick {
            myCommunicator?.onFirstToggle(ChequeLeafActiveOtpFragment(), true)
        }


    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

}//end Class
