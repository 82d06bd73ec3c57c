/*
 * Collects a one-time passcode for a loan request that arrives in the fragment arguments, stores
 * it on that request and passes the request to the presenter's verifyOtp. When
 * showLoanRequestSuccess is later invoked, the same request object, now carrying the passcode, is
 * forwarded to LoanRequestSuccessFragment. The arguments must hold a LoanRequestDetails under
 * DETAILS_KEY before the view is created.
 */
package com.belronex.features.more.serviceRequest.loadRequest

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belronex.features.more.MoreBaseFragment
import com.belronex.models.loanRequest.LoanRequestDetails
import com.belronex.utils.AppHelper
import kotlinx.android.synthetic.main.fragment_base_otp_without_amount.*
import belronex.com.R
import org.jetbrains.anko.bundleOf
import org.jetbrains.anko.sdk27.coroutines.onClick

class LoanRequestOtpValidationFragment: MoreBaseFragment() {

    /**
     * Starts as an empty default and is replaced in onViewCreated; it is a field so that
     * showLoanRequestSuccess can forward the object the passcode was written to.
     */
    var model = LoanRequestDetails()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(
            R.layout.fragment_base_otp_without_amount,
            container,
            false
        )

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setActionBarLeftIcon(R.drawable.ic_top_back)
        setActionBarTitle(getMessageText(R.string.otp)+"("+getMessageText(R.string.loan_request)+")")
        setActionBarRightIcon(R.drawable.ic_log_out)

        // Cast to a non-null type, so missing arguments or a missing key make this line throw.
        model = (arguments?.getSerializable(AppHelper.DETAILS_KEY) as LoanRequestDetails)

        btn_otp_input.onClick {

            // The emptiness check runs on the untrimmed text, so input of only spaces passes it
            // and is stored as an empty passcode after the trim.
            if (TextUtils.isEmpty(et_otp.text.toString())) {
                showError(getString(R.string.otp_empty_error))
            } else {

                // The loading indicator goes up before the request is sent.
                showLoading()
                model.passCode = et_otp.text.toString().trim()
                getPresenter().verifyOtp(model)
            }
        }



    }

    override fun showLoanRequestSuccess() {

        val destinationFragment = LoanRequestSuccessFragment()
        // The receiving screen reads the object back under the same key.
        val bundle = bundleOf(AppHelper.DETAILS_KEY to model)
        destinationFragment.arguments = bundle

        // If no toggle callback is attached, the safe call skips navigation without any error.
        getToggleCallback()?.onFirstToggle(destinationFragment, true)

    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
