/*
 * Collects a one-time passcode for a physical statement request and submits it. The request model
 * and a currency code arrive in the fragment arguments under DETAILS_KEY and TITLE_KEY. When the
 * button is pressed with a non-empty code, the trimmed code is stored in model.passCode and the
 * model goes to presenter.submitPhysicalStatementRequest. showPhysicalStatementSuccess then hands
 * the same model and currency code to PhysicalStatementSuccessFragment under the same keys.
 */
package com.belronex.features.more.serviceRequest.physicalStatement

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belronex.features.more.MoreBaseFragment
import com.belronex.models.PhysicalStatementRequest
import com.belronex.utils.AppHelper
import kotlinx.android.synthetic.main.fragment_base_otp_without_amount.*
import belronex.com.R
import org.jetbrains.anko.bundleOf
import org.jetbrains.anko.sdk27.coroutines.onClick

class PhysicalStatementOtpValidationFragment : MoreBaseFragment() {

    /**
     * This starts empty and is replaced in onViewCreated by the request passed in arguments, which
     * later receives the passcode.
     */
    var model = PhysicalStatementRequest()

    /**
     * This screen never shows this value; it only relays it to the success screen.
     */
    var currencyCode = ""


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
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
        setActionBarTitle(
            getMessageText(R.string.otp) + "(" + getMessageText(R.string.physical_statement) + ")"
        )
        setActionBarRightIcon(R.drawable.ic_log_out)

        // Both keys must be present: the cast throws on a missing or mistyped value, and !! throws
        // on a missing string.
        model = arguments?.getSerializable(AppHelper.DETAILS_KEY) as PhysicalStatementRequest
        currencyCode = arguments?.getString(AppHelper.TITLE_KEY)!!

        btn_otp_input.onClick {
            if (TextUtils.isEmpty(
                    et_otp.text.toString()
                )
            ) {
                showError(getString(R.string.otp_empty_error))
            } else {
                closeKeyboard()
                // The passcode is written onto the shared model before submitting, so the model
                // later passed to the success screen carries it.
                model.passCode =
                    et_otp.text.toString()
                        .trim()
                presenter.submitPhysicalStatementRequest(model)
            }
        }
    }

    override fun showPhysicalStatementSuccess() {
        val fragment = PhysicalStatementSuccessFragment()
        val args = bundleOf(
            AppHelper.DETAILS_KEY to model,
            AppHelper.TITLE_KEY to currencyCode
        )
        fragment.arguments = args
        // Navigation goes through myCommunicator; if it is null, the call is skipped and the
        // screen stays in place.
        myCommunicator?.onFirstToggle(fragment, true)
    }


    override fun onDestroyView() {
        super.onDestroyView()


    }

}
