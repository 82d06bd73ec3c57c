/*
 * Collects a one-time passcode for a credit card bill payment and submits it. It reads a
 * CreditCardDetailsModel from the fragment arguments and shows the amount with its currency. When
 * the button is pressed, it copies the trimmed passcode into the model and sends one of three
 * requests through logOutAndRedirect(). The result callbacks then pass the same model on to
 * CreditCardSuccessFragment.
 */
package com.belronex.features.billsPay.payment.card

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import com.belronex.features.billsPay.BillPayBaseFragment
import com.belronex.models.TransactionSuccessResponse
import com.belronex.models.billpay.CreditCardDetailsModel
import com.belronex.utils.AppHelper
import com.belronex.utils.toCommaSeparatedString
import belronex.com.R
import org.jetbrains.anko.sdk27.coroutines.onClick

class CreditCardOtpFragment : BillPayBaseFragment() {

    /**
     * This placeholder is replaced in onViewCreated, and the success callbacks read whatever it
     * holds at that point.
     */
    var model: CreditCardDetailsModel = CreditCardDetailsModel()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_otp_base, container, false)

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarLeftIcon(R.drawable.ic_top_back)
        setActionBarRightIcon(R.drawable.ic_log_out)
        val bundle = arguments
        // The arguments must carry a CreditCardDetailsModel under DETAILS_KEY, because a missing
        // bundle or entry makes this non-null cast throw.
        model = bundle?.getSerializable(AppHelper.DETAILS_KEY) as CreditCardDetailsModel
        setActionBarTitle("${getMessageText(R.string.otp)}(${model.categoryName})")
        // card currency "1" is BDT, anything else is shown as USD
        if (model.cardCurrency == "1"){
            requireView().findViewById<AppCompatTextView>(R.id.opt_input).text = getString(R.string.please_input_otp).plus(
                " ".plus(model.amount.toCommaSeparatedString()).plus(" ").plus(getString(R.string.bdt_uppercase))
            )
        }else{
            requireView().findViewById<AppCompatTextView>(R.id.opt_input).text = getString(R.string.please_input_otp).plus(
                " ".plus(model.amount.toCommaSeparatedString()).plus(" ").plus(getString(R.string.usd_uppercase))
            )
        }

        requireView().findViewById<View>(R.id.btn_otp_input).onClick {
            // Only a completely empty field is rejected here, so input made only of spaces passes
            // this check and is trimmed afterwards.
            if (TextUtils.isEmpty(requireView().findViewById<AppCompatEditText>(R.id.et_otp).text.toString())) showError(getString(R.string.otp_empty_error))
            else {
                closeKeyboard()
                model.passCode = requireView().findViewById<AppCompatEditText>(R.id.et_otp).text.toString().trim()
                // When selectPaymentType is 0, a card payment is sent, with catId 501 choosing the
                // own-card request. Any other value sends a standing instruction instead.
                if (model.selectPaymentType==0){
                    if (model.catId==501){
                        logOutAndRedirect().requestForOwnCreditCardPayment(model)
                    }else{
                        logOutAndRedirect().requestForOtherCreditCardPayment(model)
                    }
                }else{
                    // Only siModel goes into this request, so the passcode, session id and
                    // beneficiary are copied onto it from the outer model first.
                    model.siModel.passCode = requireView().findViewById<AppCompatEditText>(R.id.et_otp).text.toString().trim()
                    model.siModel.twoFactorSessionId = model.twoFactorSessionId
                    model.siModel.beneficiaryId = model.beneficiaryId
                    logOutAndRedirect().requestForStandingInstruction(model.siModel)
                }
            }
        }

    }

    override fun showSchedularSuccess() {
        sendSuccessScreen()

    }

    override fun showSuccessScreen(response: TransactionSuccessResponse) {
        // If items is null, the reference is not stored and no success screen opens.
        response.items?.let {
            model.transactionReference=it.transactionReference
            sendSuccessScreen()
        }
    }

    /**
     * The whole model, including any stored transactionReference, is handed to the success
     * fragment. If myCommunicator is null, nothing is shown.
     */
    private fun sendSuccessScreen() {
        val nextFrag = CreditCardSuccessFragment()
        val bundle = Bundle()
        bundle.putSerializable(AppHelper.DETAILS_KEY, model)
        nextFrag.arguments = bundle
        myCommunicator?.onFirstToggle(nextFrag, true)
    }

}
