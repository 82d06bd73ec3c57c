/*
 * Last input step of cheque leaf activation: it reads the request holding the token session id
 * from its arguments, takes the passcode the user types, and sends the completed request to the
 * presenter. On success, showChequeLeafActiveSuccess moves the flow on to
 * ChequeLeafActiveSuccessFragment. As in the details screen, onViewCreated must fill the model
 * field before the button can use it.
 */
package com.belronex.features.more.chequeleaf

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import com.belronex.features.more.MoreBaseFragment
import com.belronex.models.ChequeLeafActiveRequest
import com.belronex.utils.AppHelper
import belronex.com.R
import org.jetbrains.anko.sdk27.coroutines.onClick

class ChequeLeafActiveOtpFragment : MoreBaseFragment() {

    var model = ChequeLeafActiveRequest()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_otp_base, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setActionBarTitle(getString(R.string.cheque_leaf_active_otp))
        setActionBarLeftIcon(R.drawable.ic_top_back)
        setActionBarRightIcon(R.drawable.ic_log_out)

        // The cast throws if the details screen did not put a ChequeLeafActiveRequest under
        // AppHelper.DETAILS_KEY.
        model = arguments?.getSerializable(AppHelper.DETAILS_KEY) as ChequeLeafActiveRequest

        requireView().findViewById<View>(R.id.btn_otp_input).onClick {
            val otpInput = requireView().findViewById<AppCompatEditText>(R.id.et_otp)
            // Any non-empty text is accepted, including spaces; no length or digit rule is applied
            // before the activation is sent.
            if (otpInput.text.toString().length > 0) {
                // The trimmed text is stored, so an entry of " 1234 " is sent as "1234" alongside
                // the session id set by the details screen.
                model.passCode = otpInput.text.toString().trim()
                presenter.requestForChequeLeafActive(model)
            } else {
                showMessage(getMessageText(R.string.message_invalid_otp))
            }
        }


    }

    override fun showChequeLeafActiveSuccess() {
        myCommunicator?.onFirstToggle(ChequeLeafActiveSuccessFragment(), true)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

}//end Class
