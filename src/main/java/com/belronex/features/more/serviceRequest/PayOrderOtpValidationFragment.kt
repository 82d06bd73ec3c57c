/*
 * Collects a one-time passcode to confirm a pay order that arrives through the fragment arguments.
 * onViewCreated restores the PayOrderDetails model, shows the amount and currency in the prompt,
 * and wires the submit button. A non-empty entry is trimmed into model.passCode, and the model is
 * sent with requestPayOrder. On success, showPayorderSuccess forwards that same model, with the
 * returned transaction reference, to the success screen.
 */
package com.belronex.features.more.serviceRequest

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import com.belronex.features.more.MoreBaseFragment
import com.belronex.models.PayOrderDetails
import com.belronex.models.TransferItem
import com.belronex.utils.AppHelper
import com.belronex.utils.toCommaSeparatedString
import org.jetbrains.anko.sdk27.coroutines.onClick
import belronex.com.R

class PayOrderOtpValidationFragment : MoreBaseFragment() {
    /**
     * This default instance lasts only until onViewCreated replaces it with the one from the
     * arguments. That object is then mutated and forwarded.
     */
    private var model =  PayOrderDetails()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_otp_base, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws if the argument is absent or of another type, so callers must put a
        // PayOrderDetails under DETAILS_KEY.
        model = arguments?.getSerializable(AppHelper.DETAILS_KEY) as PayOrderDetails
        setActionBarLeftIcon(R.drawable.ic_top_back)
        // The prompt reads: the OTP message, a space, the formatted amount, a space, then the
        // currency.
        requireView().findViewById<AppCompatTextView>(R.id.opt_input).text =
            getString(R.string.please_input_otp) + " " + toCommaSeparatedString(model.amount) + " " +model.currency
        setActionBarTitle(getMessageText(R.string.otp)+"("+getMessageText(R.string.pay_order)+")")
        setActionBarRightIcon(R.drawable.ic_log_out)

        // coroutine click handler from the bundled listener library
        requireView().findViewById<View>(R.id.btn_otp_input).onClick {
            // Emptiness is tested on the untrimmed text. Whitespace-only input therefore gets past
            // this check and becomes an empty passCode after trim.
            if (TextUtils.isEmpty(
                    requireView().findViewById<AppCompatEditText>(R.id.et_otp).text.toString()
                )
            ) {
                showError(getString(R.string.otp_empty_error))
            } else {
                closeKeyboard()
                model.passCode = requireView().findViewById<AppCompatEditText>(R.id.et_otp).text.toString().trim()
                clearLoginSession().requestPayOrder(model)
            }
        }
    }

    override fun showPayorderSuccess(items: TransferItem) {
       val fragment = PayOrderSuccessfulFragment()
        // The bundle carries the same model object sent with requestPayOrder, so the success
        // screen also receives the passcode set from the input.
        val bundle = bundleOf(
            AppHelper.TITLE_KEY to items.transactionReference,
            AppHelper.DETAILS_KEY to model
        )
        fragment.arguments = bundle
        // If myCommunicator is null, no navigation happens.
        myCommunicator?.onFirstToggle(fragment,true)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
