/*
 * Collects the one-time passcode for a transfer whose details model and category id arrive in the
 * arguments. On submit it rejects empty input, shows progress, stores the trimmed code on the
 * model and sends the model to the presenter. When selectedPaymentType is 0 it uses the
 * BaseTransferRequest overload. The presenter replies through showSuccessSreen or
 * showSchedularSuccess, and both lead to sendSuccessScreen, which forwards the same model and
 * category id to TransferSuccessFragment.
 */
package com.belronex.features.fundTransfer

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import com.belronex.models.BaseTransferDetailsModel
import com.belronex.models.BaseTransferRequest
import com.belronex.models.TransactionSuccessResponse
import com.belronex.utils.AppHelper
import belronex.com.R
import org.jetbrains.anko.sdk27.coroutines.onClick

class FundTransferOtpFragment : TransferBaseFragment() {

    var model : BaseTransferDetailsModel = BaseTransferDetailsModel()
    var catId : Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_otp_base, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBackIcon(R.drawable.ic_top_back)
        setLogoutIcon(R.drawable.ic_log_out)
        setHomeIcon(R.drawable.ic_home)

        // Reads the arguments without defaults, so this fragment expects the bundle built by the
        // details screen.
        catId = arguments?.getInt(AppHelper.CATEGORY_ID)!!
        model =  arguments?.getSerializable(AppHelper.DETAILS_KEY) as BaseTransferDetailsModel

        // Title is the OTP label followed by the model's category name in parentheses.
        setTitle(getStringRes(R.string.otp)+ " ("+model.categoryName+")")
        requireView().findViewById<AppCompatTextView>(R.id.opt_input).text = getString(R.string.please_input_otp)
        requireView().findViewById<View>(R.id.btn_otp_input).onClick {
            val etOTP = requireView().findViewById<AppCompatEditText>(R.id.et_otp)
            // Only an empty field is rejected here. Input made only of spaces passes this check
            // and is trimmed afterwards.
            if (TextUtils.isEmpty(etOTP.text.toString())) {
                showError(getString(R.string.otp_empty_error))
                return@onClick
            }
            showProgress()
            model.passCode = etOTP.text.toString().trim()
            // The cast selects the submit overload for BaseTransferRequest at compile time. Every
            // other payment type uses the overload for the details model.
            if(model.selectedPaymentType == 0)
                presenter.submit(model as BaseTransferRequest)
            else
                presenter.submit(model)
        }

    }

    override fun showSuccessSreen(response: TransactionSuccessResponse) {
        // Moves on only when response.items is present. It stores the transaction reference on the
        // model so the success screen receives it.
        response.items?.let {
            model.transactionReference = it.transactionReference
            sendSuccessScreen()
        }
    }

    /**
     * Forwards the model without setting transactionReference.
     */
    override fun showSchedularSuccess() {
        sendSuccessScreen()
    }

    private fun sendSuccessScreen() {
        val fragment = TransferSuccessFragment()
        val bundle = Bundle()
        bundle.putSerializable(AppHelper.DETAILS_KEY, model)
        bundle.putInt(AppHelper.CATEGORY_ID, catId)
        fragment.arguments = bundle
        toggleCallback?.onFirstToggle(fragment, true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
