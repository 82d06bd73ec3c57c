/*
 * Collects a one-time passcode for a QR generation request and forwards the result to the details
 * screen. The details model arrives in the arguments and feeds the title and prompt. The button
 * stores the entered code in that model and sends it through qrPresenter. When showQRGenerateData
 * receives the response, it copies the generated fields into the same model and passes it on
 * through toggleCallback.
 */
package com.belronex.features.fundTransfer.qrcode.generate

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.belronex.features.fundTransfer.TransferBaseFragment
import com.belronex.models.qr.QRGenerateDetailsModel
import com.belronex.models.qr.QRGenerateItems
import com.belronex.utils.AppHelper
import com.belronex.utils.toCommaSeparatedString
import kotlinx.android.synthetic.main.fragment_otp_base.*
import belronex.com.R
import org.jetbrains.anko.sdk27.coroutines.onClick

class QRCodeOtpFragment : TransferBaseFragment() {

    /**
     * This holds the same instance that is sent to the presenter and later forwarded, so the
     * request data and the response fields end up together.
     */
    var model = QRGenerateDetailsModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_otp_base, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBackIcon(R.drawable.ic_top_back)
        setLogoutIcon(R.drawable.ic_log_out)
        // The non-null cast requires the arguments to carry the model under DETAILS_KEY; otherwise
        // opening the screen throws.
        model =
            arguments?.getSerializable(AppHelper.DETAILS_KEY) as QRGenerateDetailsModel
        title = getString(R.string.otp) + " (" + model.categoryName + ")"
        opt_input.text =
            getString(R.string.please_input_otp) + " " + model.amount.toCommaSeparatedString() + " " + model.currency

        btn_otp_input.run {
            onClick {
                // Only completely empty input is rejected here; whitespace is trimmed later, when
                // the code is stored.
                if (TextUtils.isEmpty(et_otp.text.toString())) {
                    showError(getString(R.string.otp_empty_error))
                } else {
                    showProgress()
                    model.dualVerification.passCode =
                        et_otp.text.toString().trim()
                    qrPresenter.requestForQRGenerate(model)
                }
            }
        }
    }

    override fun showQRGenerateData(items: QRGenerateItems) {
        // The request fields are kept, so the next screen gets both what was asked for and what
        // was generated.
        model.qrId = items.qrId
        model.generatedQR = items.generatedQR
        model.expireDateTime =items.expireDateTime

        val bundle = bundleOf(
            AppHelper.DETAILS_KEY to model
        )
        val fragment = QRCodeDetailsFragment()
        fragment.arguments = bundle
        toggleCallback()?.onFirstToggle(fragment, true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
