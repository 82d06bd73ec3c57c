/*
 * Collects a one-time passcode for an account-opening request and submits it. In onViewCreated it
 * reads the request model, name and birthday from its arguments. The button handler writes the
 * trimmed code into the model's passCode and sends the model. showNewAccountSuccess passes the
 * same three values on to the success fragment.
 */
package com.belronex.features.more.tagAccountOrCard.openNewUcbl

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.belronex.features.more.MoreBaseFragment
import com.belronex.models.OpenNewAccountRequest
import com.belronex.utils.AppHelper
import org.jetbrains.anko.sdk27.coroutines.onClick
import kotlinx.android.synthetic.main.fragment_base_otp_without_amount.*
import belronex.com.R

class NewUcblAccountOtpFragment : MoreBaseFragment() {
    var model = OpenNewAccountRequest()
    var name: String = ""
    var birthday: String = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_base_otp_without_amount, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setActionBarLeftIcon(R.drawable.ic_top_back)
        setActionBarTitle("${getMessageText(R.string.otp)}(${getMessageText(R.string.open_new_ucbl_account)})")
        setActionBarRightIcon(R.drawable.ic_log_out)

        // The arguments must hold all three keys: a missing model makes the cast throw, and a
        // missing name or birthday makes the !! throw, before the button is wired.
        model = arguments?.getSerializable(AppHelper.DETAILS_KEY) as OpenNewAccountRequest
        name = arguments?.getString(AppHelper.NAME)!!
        birthday = arguments?.getString(AppHelper.DATE_OF_BIRTH)!!

        // click handler run as a coroutine
        btn_otp_input.onClick {
            val otpStr = et_otp
            // Only a zero-length field is rejected here. A field holding only spaces passes this
            // check and becomes an empty passCode after the trim below.
            if (TextUtils.isEmpty(otpStr.text.toString())) {
                showError(getString(R.string.otp_empty_error))
            } else {
                closeKeyboard()
                model.passCode = et_otp.text.toString().trim()
                clearLoginSession().requestForNewAccountRequest(model)
            }
        }
    }

    /**
     * Overrides a MoreBaseFragment callback. It puts the model (now holding the passcode), name
     * and birthday under the same keys they arrived with, which are the keys the success fragment
     * reads.
     */
    override fun showNewAccountSuccess() {
        val ff = TagNewUcblAccountSuccessFragment()
        val bundle = bundleOf(
            AppHelper.DETAILS_KEY to model,
            AppHelper.NAME to name,
            AppHelper.DATE_OF_BIRTH to birthday
        )
        ff.arguments = bundle
        myCommunicator?.onFirstToggle(ff, true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
