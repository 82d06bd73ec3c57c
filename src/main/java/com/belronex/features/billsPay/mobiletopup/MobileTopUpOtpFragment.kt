/*
 * Collects the one-time password for a mobile top-up and submits it. The model arrives in the
 * arguments under DETAILS_KEY. A selectPaymentType of 0 sends it as an immediate bill payment. Any
 * other value copies the passcode and identifiers into its standing-instruction model and submits
 * that instead. Either success callback forwards the model to MobileTopUpSuccessFragment.
 */
package com.belronex.features.billsPay.mobiletopup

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
import com.belronex.models.billpay.MobileTopUpDetailsModel
import com.belronex.utils.AppHelper
import com.belronex.utils.toCommaSeparatedString
import belronex.com.R
import org.jetbrains.anko.sdk27.coroutines.onClick

class MobileTopUpOtpFragment : BillPayBaseFragment() {

    var model = MobileTopUpDetailsModel()
    var catId: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_otp_base, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarLeftIcon(R.drawable.ic_top_back)
        setActionBarRightIcon(R.drawable.ic_log_out)

        val bundle = this.arguments
        // Same contract as the details screen: the arguments must hold the model, including the
        // twoFactorSessionId set there.
        model = bundle?.getSerializable(AppHelper.DETAILS_KEY) as MobileTopUpDetailsModel
        setActionBarTitle(getMessageText(R.string.otp) + "(" + model.billPayName + ")")
        // The prompt joins the instruction text, the formatted amount and the currency with single
        // spaces.
        this.requireView().findViewById<AppCompatTextView>(R.id.opt_input).text =
            getString(R.string.please_input_otp) + " " + model.amount.toCommaSeparatedString() + " " + model.currency

        this.requireView().findViewById<View>(R.id.btn_otp_input).onClick {
            // An empty field shows an error and sends no request.
            if (TextUtils.isEmpty(requireView()
                    .findViewById<AppCompatEditText>(R.id.et_otp).text.toString())
            ) {
                showError(getString(R.string.otp_empty_error))
            } else {
                closeKeyboard() //To Close the keyboard
                if (model.selectPaymentType == 0) {
                    model.passCode = requireView()
                        .findViewById<AppCompatEditText>(R.id.et_otp).text.toString().trim()
                    logOutAndRedirect().requestForMobileBillsPay(model)
                } else {
                    model.siModel.passCode = requireView()
                        .findViewById<AppCompatEditText>(R.id.et_otp).text.toString().trim()
                    // The standing-instruction request has its own fields, so the session id and
                    // beneficiary are copied from the outer model before it is sent.
                    model.siModel.twoFactorSessionId = model.twoFactorSessionId
                    model.siModel.beneficiaryId = model.beneficiaryId

                    logOutAndRedirect().requestForStandingInstruction(model.siModel)
                }
            }
        }
    }

    /**
     * This callback takes no response, so no reference is recorded before moving on.
     */
    override fun showSchedularSuccess() {
        sendSuccessScreen()
    }

    override fun showSuccessScreen(response: TransactionSuccessResponse) {
        // Navigation happens only when the response has items; the reference is saved on the model
        // first so that it travels with the model to the success screen.
        response.items?.let {
            model.transactionReference = it.transactionReference
            sendSuccessScreen()
        }
    }

    /**
     * Shares the updated model with the success screen through the communicator; this is skipped
     * when no communicator is attached.
     */
    private fun sendSuccessScreen() {
        val mobileTopUpSuccessFragment = MobileTopUpSuccessFragment()
        val bundle = Bundle()
        bundle.putSerializable(AppHelper.DETAILS_KEY, model)
        mobileTopUpSuccessFragment.arguments = bundle
        myCommunicator?.onFirstToggle(mobileTopUpSuccessFragment, true)
    }

}
