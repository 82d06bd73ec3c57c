/*
 * Collects the one-time pass code for card activation. The model arrives in the arguments under
 * DETAILS_KEY. On submit, a non-empty code is trimmed, stored on the model and sent with it
 * through the presenter's requestForCardActivation. When showCardBlockSuccess is invoked, the same
 * model is forwarded to CardActivationSuccessFragment.
 */
package com.belronex.features.more.cardActivation

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import com.belronex.features.more.MoreBaseFragment
import com.belronex.models.cardActivationRequest.CardActivationDetailsModel
import com.belronex.utils.AppHelper
import belronex.com.R
import org.jetbrains.anko.sdk27.coroutines.onClick

class CardActivationOtpFragment : MoreBaseFragment() {
    var model:CardActivationDetailsModel = CardActivationDetailsModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_otp_base, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = getString(R.string.card_activation_pin)
        setTitle(title)
        setLeftIcon(R.drawable.ic_top_back)
        setRightIcon(R.drawable.ic_log_out)
        // This must run before any click, since the handler writes the pass code into this model;
        // a missing argument makes the cast throw.
        model = arguments?.getSerializable(AppHelper.DETAILS_KEY) as CardActivationDetailsModel
        requireView().findViewById<View>(R.id.btn_otp_input).onClick {
            if(TextUtils.isEmpty(requireView().findViewById<AppCompatEditText>(R.id.et_otp).text.toString())){
                getString(R.string.otp_empty_error)?.let { showError(it) }
            } else {
                // Progress is shown only on the valid path, after the empty check.
                showProgress()
                model.apply {
                    this.setPassCode(requireView().findViewById<AppCompatEditText>(R.id.et_otp).text.toString().trim())
                    getPresenter().requestForCardActivation(model)
                }
            }
        }
    }

    override fun showCardBlockSuccess() {
        val fragment = CardActivationSuccessFragment()
        val bundle = Bundle()
        // The forwarded model still holds the pass code set here and the session id set on the
        // details screen.
        bundle.putSerializable(AppHelper.DETAILS_KEY, model)
        fragment.arguments = bundle
        getToggleCallback()?.onFirstToggle(fragment, true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
