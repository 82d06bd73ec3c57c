/*
 * Shows the one-time-code entry screen for a debit card request and submits the entered code. The
 * request model arrives serialized in the arguments under AppHelper.DETAILS_KEY and supplies the
 * action bar title. A button press checks that the field is not empty, stores the trimmed code in
 * the model and passes the model to presenter.submitOtp. When showCardBlockSuccess is invoked, the
 * same model is forwarded to DebitCardRequestSuccessFragment through myCommunicator.
 */
package com.belronex.features.more.cardManagement.debitCardRequest

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.belronex.features.more.MoreBaseFragment
import com.belronex.models.cardBlock.DebitCardRequestDetailsModel
import com.belronex.utils.AppHelper
import org.jetbrains.anko.sdk27.coroutines.onClick
import belronex.com.R

class DebitCardRequestOtpFragment : MoreBaseFragment() {
    /**
     * This default is replaced in onViewCreated; the same object then carries the pass code to the
     * presenter and on to the success screen.
     */
    var model: DebitCardRequestDetailsModel = DebitCardRequestDetailsModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_base_otp_without_amount, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarLeftIcon(R.drawable.ic_top_back)
        setActionBarRightIcon(R.drawable.ic_log_out)
        // The cast targets a non-null type, so missing arguments or a missing entry under
        // DETAILS_KEY throw here instead of keeping the default model.
        model = arguments?.getSerializable(AppHelper.DETAILS_KEY) as DebitCardRequestDetailsModel
        // For a model titled "Visa" the bar shows the otp string followed by " (Visa)".
        setActionBarTitle(getMessageText(R.string.otp) + " (" + model.title + ")")

        // Click handler runs as a coroutine
        requireView().findViewById<View>(R.id.btn_otp_input).onClick {
            val passCode = requireView().findViewById<EditText>(R.id.et_otp)
            // An empty field only shows an error, and nothing is submitted.
            if (TextUtils.isEmpty(passCode.text.toString())) {
                showError(getString(R.string.otp_empty_error))
            } else {
                closeKeyboard()
                // Leading and trailing spaces are dropped before the code is stored in the model.
                model.passCode = requireView().findViewById<EditText>(R.id.et_otp).text.toString().trim()
                presenter.submitOtp(model)
            }
        }
    }

    /**
     * The model passed on includes the stored pass code and goes under the same key the OTP screen
     * read it from.
     */
    override fun showCardBlockSuccess() {
        val fragment = DebitCardRequestSuccessFragment()
        val bundle = Bundle()
        bundle.apply {
            putSerializable(AppHelper.DETAILS_KEY, model)
        }
        fragment.arguments = bundle
        // If myCommunicator is null, no navigation happens.
        myCommunicator?.onFirstToggle(fragment, true)
    }
}
