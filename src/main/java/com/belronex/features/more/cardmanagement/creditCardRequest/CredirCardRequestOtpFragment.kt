/*
 * Collects the one-time code for a credit card request and submits it. The details model arrives
 * in the fragment arguments and is carried through unchanged apart from the entered code. Pressing
 * the button checks that the field is not empty, stores the trimmed code on the model and asks the
 * presenter to make the request. When the presenter reports success through showCardBlockSuccess,
 * the same model is passed on to the success screen.
 */
package com.belronex.features.more.cardManagement.creditCardRequest

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belronex.features.more.MoreBaseFragment
import com.belronex.models.cardBlock.CreditCardRequestDetailsModel
import com.belronex.utils.AppHelper
import org.jetbrains.anko.sdk27.coroutines.onClick
import kotlinx.android.synthetic.main.fragment_base_otp_without_amount.*
import belronex.com.R

class CredirCardRequestOtpFragment : MoreBaseFragment() {

    var model : CreditCardRequestDetailsModel = CreditCardRequestDetailsModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_base_otp_without_amount, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setLeftIcon(R.drawable.ic_top_back)
        setRightIcon(R.drawable.ic_log_out)
        // The model must be in the arguments under DETAILS_KEY before the view is created, because
        // the title and the submit handler both read it.
        model = arguments?.getSerializable(AppHelper.DETAILS_KEY) as CreditCardRequestDetailsModel
        setTitle("${getString(R.string.otp)} (${model.title})")

        btn_otp_input.onClick {
            // The empty check runs on the raw field text, while the value stored on the model is
            // trimmed.
            if (TextUtils.isEmpty(et_otp.text.toString())) {
                showError(getString(R.string.otp_empty_error))
            } else {
                // The loading indicator is shown only when a request is actually sent, not when
                // validation fails.
                showLoading()
                model.passCode = et_otp.text.toString().trim()
                presenter.makeCreditCardRequest(model)
            }
        }
    }

    override fun showCardBlockSuccess() {
        val fragment = CreditCardRequestSuccessFragment()
        val bundle = Bundle()
        // The model passed forward now carries the passCode set in the click handler, along with
        // the fields it arrived with.
        bundle.putSerializable(AppHelper.DETAILS_KEY, model)
        fragment.arguments = bundle
        toggleCallback?.onFirstToggle(fragment,true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
