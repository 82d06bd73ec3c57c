/*
 * Collects a one-time passcode for a cheque leaf block request received through the fragment
 * arguments, stores it on that request and passes the request to the inherited otpPresenter. When
 * the status arrives through showChequeLeafStatus, the same request and its remarks are forwarded
 * to ChequeLeafBlockSuccessFragment through mCommunicator. onViewCreated has to run first, because
 * it replaces the default request with the argument.
 */
package com.belronex.features.more.chequeleafblock

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import com.belronex.features.more.MoreBaseFragment
import com.belronex.models.ChequeLeafBlockRequest
import com.belronex.models.ChequeLeafStatusModel
import com.belronex.utils.AppHelper

import belronex.com.R

import org.jetbrains.anko.sdk27.coroutines.onClick

class ChequeLeafBlockOtpFragment : MoreBaseFragment() {

    var model = ChequeLeafBlockRequest()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_base_otp_without_amount, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarTitle(getString(R.string.cheque_leaf_block_otp))
        setActionBarLeftIcon(R.drawable.ic_top_back)
        setActionBarRightIcon(R.drawable.ic_log_out)
        // The cast fails if the argument is missing or has another type, because null cannot be
        // cast to the non-null request type.
        model = arguments?.getSerializable(AppHelper.DETAILS_KEY) as ChequeLeafBlockRequest
        requireView().findViewById<View>(R.id.btn_otp_input).onClick {
            // Only a completely empty field is rejected here. Input made only of spaces passes
            // this check and is stored as an empty passcode after the trim.
            if (TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.et_otp).text.toString())) {
                showError(getString(R.string.otp_empty_error))
            } else {
                closeKeyboard()
                model.passCode = requireView().findViewById<EditText>(R.id.et_otp).text.toString()
                    .trim()
                otpPresenter.submitOtp(model)
            }
        }
    }

    override fun showChequeLeafStatus(items: ChequeLeafStatusModel) {
        val fragment = ChequeLeafBlockSuccessFragment()
        val bundle = Bundle()
        // The passed request now carries the passcode, and its remarks go separately under the
        // title key, where the success screen shows them as the reason.
        bundle.putSerializable(AppHelper.DETAILS_KEY, model)
        bundle.putString(AppHelper.TITLE_KEY, model.remarks)
        fragment.arguments = bundle
        if (mCommunicator != null) {
            mCommunicator?.onFirstToggle(fragment, true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
