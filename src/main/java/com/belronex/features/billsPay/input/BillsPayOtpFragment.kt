/*
 * Collects the one-time code for a bill payment and submits the payment. It works on the
 * BillsPayDetailsModel that the confirmation screen passed on, which already holds the two-factor
 * session id. On submit, the trimmed code is stored as passCode and the whole model is sent
 * through requestForBillsPay. A successful response copies the transaction reference onto the same
 * model, which is then handed to BillsPaySuccessFragment.
 */
package com.belronex.features.billsPay.input

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import com.belronex.features.billsPay.BillPayBaseFragment
import com.belronex.models.TransactionSuccessResponse
import com.belronex.models.billpay.BillsPayDetailsModel
import com.belronex.utils.AppHelper
import com.belronex.utils.toCommaSeparatedString
import belronex.com.R
import org.jetbrains.anko.sdk27.coroutines.onClick

class BillsPayOtpFragment : BillPayBaseFragment() {
    var model = BillsPayDetailsModel()
    var catId: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_otp_base, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarLeftIcon(R.drawable.ic_top_back)
        setActionBarRightIcon(R.drawable.ic_log_out)
        // Expects the model under DETAILS_KEY exactly as the details screen bundled it, and the
        // cast throws if the argument is absent.
        model = arguments?.getSerializable(AppHelper.DETAILS_KEY) as BillsPayDetailsModel
        setActionBarTitle(getMessageText(R.string.otp) + "(" + model.billPayName + ")")
        // The prompt ends with the amount formatted by toCommaSeparatedString, followed by the
        // model's currency.
        requireView().findViewById<AppCompatTextView>(R.id.opt_input).text = getString(R.string.please_input_otp)+" "+ model.amount.toCommaSeparatedString() +" "+model.currency
        requireView().findViewById<View>(R.id.btn_otp_input).onClick {
            // Only a completely empty field is rejected here, and the entered text is trimmed
            // afterwards, before it is stored.
            if (TextUtils.isEmpty(requireView().findViewById<AppCompatEditText>(R.id.et_otp).text.toString())) {
                showError(getString(R.string.otp_empty_error))
            } else {
                closeKeyboard()
                model.passCode = requireView().findViewById<AppCompatEditText>(R.id.et_otp).text.toString().trim()
                logOutAndRedirect().requestForBillsPay(model)
            }
        }
    }

    override fun showSuccessScreen(response: TransactionSuccessResponse) {
        // When the response has no items, the reference is not set and the screen stays put.
        response.items?.let {
            model.transactionReference = it.transactionReference
            sendSuccessScreen()
        }

    }
    /**
     * Passes the model, now carrying the transaction reference, to the success screen under the
     * same DETAILS_KEY used by the earlier steps.
     */
    private fun sendSuccessScreen() {
        val fragment = BillsPaySuccessFragment()
        val bundle = Bundle()
        bundle.putSerializable(AppHelper.DETAILS_KEY, model)
        fragment.arguments = bundle
        myCommunicator?.onFirstToggle(fragment, true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
