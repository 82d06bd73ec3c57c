/*
 * Takes a PIN reset request passed in the fragment arguments and asks the user for an OTP. It puts
 * the OTP into the request's passCode and sends the request. On success it shows the response
 * message and clears the back stack up to and including ServiceRequestFragment, in whichever of
 * the two known host activities holds it.
 */
package com.belronex.features.more.serviceRequest.resetPin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText

import com.belronex.features.more.MoreActivity
import com.belronex.features.more.MoreBaseFragment
import com.belronex.features.more.serviceRequest.ServiceRequestFragment
import com.belronex.features.more.serviceRequest.requestMonitor.ServiceRequestActivity
import com.belronex.models.MobilePinResetRequest
import com.belronex.models.responsePojo.BaseResponse
import com.belronex.utils.AppHelper

import belronex.com.R

class ResetPinOtpFragment : MoreBaseFragment() {
    /**
     * Null until onViewCreated reads it from the arguments.
     */
    var mobilePinResetRequest: MobilePinResetRequest? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_otp_base, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarLeftIcon(R.drawable.ic_top_back)
        setActionBarRightIcon(R.drawable.ic_log_out)
        setActionBarTitle(messageText(R.string.otp))

        // The argument must be present, because a missing value fails this cast to a non-null
        // type.
        mobilePinResetRequest = arguments?.getSerializable(AppHelper.EXTRA_PIN) as MobilePinResetRequest

        requireView().findViewById<View>(R.id.btn_otp_input).setOnClickListener {
            // An empty OTP shows a prompt and returns without sending anything.
            if (requireView().findViewById<AppCompatEditText>(R.id.et_otp).text.isNullOrEmpty()) {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.input_otp),
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            } else {
                mobilePinResetRequest?.let {
                    // The same request object is changed in place, so pressing the button again
                    // overwrites the earlier passCode.
                    it.passCode = requireView().findViewById<AppCompatEditText>(R.id.et_otp).text.toString()
                    clearLoginSession().requestForPinReset(it)
                }
            }
        }
    }

    override fun showResetPinSuccess(response: BaseResponse) {
        val message = response.customMessage
        Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show()
        // Any other host activity gets only the toast, and its back stack is left as it is.
        if (activity is MoreActivity) {
            (activity as MoreActivity).clearBackStackInclusive(ServiceRequestFragment().javaClass.name)
        } else if (activity is ServiceRequestActivity) {
            (activity as ServiceRequestActivity).clearBackStackInclusive(ServiceRequestFragment().javaClass.name)
        }
    }
}
