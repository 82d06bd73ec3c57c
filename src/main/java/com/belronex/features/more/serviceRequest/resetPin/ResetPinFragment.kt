/*
 * Collects a new PIN typed one digit per field across two rows of EditTexts, checks that both rows
 * are complete and match, then asks the presenter for a one-time token over the channel picked in
 * a radio group. When the token arrives in getOtpCallback, the PIN, device info, stored mobile
 * token and two-factor session data are packed into a MobilePinResetRequest and handed to
 * ResetPinOtpFragment. newPinBuilder links the two steps: the Next handler fills it during
 * validation and the callback reads it later.
 */
package com.belronex.features.more.serviceRequest.resetPin

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import com.belronex.features.more.MoreBaseFragment
import com.belronex.models.MobilePinResetRequest
import com.belronex.models.twofactor.OnDemandTokenResponse
import com.belronex.models.twofactor.RSATokenRequest
import com.belronex.utils.AppHelper
import com.belronex.utils.PersistData
import com.belronex.utils.PinAccessComponent
import belronex.com.R

class ResetPinFragment: MoreBaseFragment(){

    lateinit var newPinLayout: LinearLayout
    lateinit var retypePinLayout: LinearLayout
    /**
     * Each list holds the digit fields in their layout's child order, so list order decides digit
     * order in the PIN.
     */
    var newPinList: ArrayList<EditText> = arrayListOf()
    var retypePinList: ArrayList<EditText> = arrayListOf()
    /**
     * Both builders are rebuilt by validatePinNumberField on every Next press rather than tracked
     * per keystroke.
     */
    var newPinBuilder = StringBuilder("")
    var retypePinBuilder = StringBuilder("")
    var is_forget_pin = false

    lateinit var pinAccessComponent: PinAccessComponent

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_reset_pin, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setLeftIcon(R.drawable.ic_top_back)
        setRightIcon(R.drawable.ic_log_out)
        setTitle(getString(R.string.pin))

        newPinLayout = this.view?.findViewById<View>(R.id.new_pin_layout) as LinearLayout
        retypePinLayout = this.view?.findViewById<View>(R.id.confirm_pin_layout) as LinearLayout

        pinAccessComponent =PinAccessComponent(activity)

        /*
         * Set selected edittext while changing fields
         */
        newPinList.clear()
        // The lists belong to the fragment instance, so they are emptied before refilling;
        // otherwise a recreated view would leave the old EditTexts in the lists next to the new
        // ones.
        retypePinList.clear()
        setActiononPinNumberEditText(newPinLayout,newPinList)
        setActiononPinNumberEditText(retypePinLayout,retypePinList)

        val rbOtpTypeEmail = requireView().findViewById<RadioButton>(R.id.rb_otp_type_email)
        // Preselecting email gives the group a checked button for the Next handler to look up by
        // id.
        rbOtpTypeEmail.isChecked = true

        requireView().findViewById<View>(R.id.tv_next).setOnClickListener {
            // Checks run in order (new row complete, retype row complete, then equal), and the
            // first failure shows a toast and returns before the loader appears; each validate
            // call also refreshes its builder, so the comparison sees the current text.
            if (!validatePinNumberField(newPinList,newPinBuilder)) {
                Toast.makeText(requireActivity(), getString(R.string.enter_new_pin), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            } else if (!validatePinNumberField(retypePinList,retypePinBuilder)) {
                Toast.makeText(requireActivity(), getString(R.string.re_type_new_pin_number), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            } else if (newPinBuilder.toString() != retypePinBuilder.toString()) {
                Toast.makeText(requireActivity(), getString(R.string.new_pin_retype_pin_error_msg), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            showLoader()
            val selectedId: Int = requireView().findViewById<RadioGroup>(R.id.radio_group).getCheckedRadioButtonId()
            // find the radiobutton by returned id
            val radioButton: RadioButton = this.view?.findViewById<View>(selectedId) as RadioButton
            val requetModel = RSATokenRequest()
            // The channel is chosen by comparing the button text: the sms string maps to SMS, the
            // email string to EMAIL, and any other checked button to BOTH.
            if (radioButton!!.text == getString(R.string.sms)) {
                requetModel.tokenResponseType = AppHelper.SMS
            }else if (radioButton!!.text == getString(R.string.email)) {
                requetModel.tokenResponseType = AppHelper.EMAIL
            } else {
                requetModel.tokenResponseType = AppHelper.BOTH
            }
            // The token reply is handled in getOtpCallback.
            presenter.requestToken(requetModel)
        }

        requireView().findViewById<View>(R.id.tv_back).setOnClickListener {
            activity?.onBackPressed()
        }
    }

    /**
     * Clears the builder, then appends each field's trimmed text in list order; an empty field
     * makes the result false but does not stop the loop, so fields "1", "", "3", "4" give false
     * with the builder holding "134".
     */
    private fun validatePinNumberField(pinNumberEditTextList: List<EditText>,pinNumberStr:StringBuilder):Boolean{
        var isValid = true
        pinNumberStr.setLength(0)
        for (editText in pinNumberEditTextList){
            if (TextUtils.isEmpty(editText.text.toString())){
                isValid = false
            }else{
                pinNumberStr.append(editText.text.toString().trim { it <= ' ' })
            }
        }
        return isValid
    }

    private fun setActiononPinNumberEditText(rootView:ViewGroup,edittextList:MutableList<EditText>) {


        // Only direct EditText children are collected. Each one gets a text watcher from
        // pinAccessComponent, and the same watcher is passed into its key listener together with
        // the parent row.
        val childCount = rootView.getChildCount()
        for (i in 0 until childCount) {
            val view = rootView.getChildAt(i)
            if (view is EditText) {
                edittextList.add(view)
                val tw: PinAccessComponent.TextChangeListener = pinAccessComponent.getTextChangeListener(view,rootView)
                view.addTextChangedListener(tw)
                view.setOnKeyListener(pinAccessComponent.getKeyListener(view,tw,rootView))

            }
        }


    }

    override fun getOtpCallback(otpResponse: OnDemandTokenResponse) {
        val mobilePinResetRequest = MobilePinResetRequest()
        // Reads the PIN last built by a passing Next press.
        mobilePinResetRequest.mobilePin = newPinBuilder.toString()
        mobilePinResetRequest.deviceInfo = deviceInfo()
        // activity!! throws if the fragment is no longer attached when the callback arrives.
        mobilePinResetRequest.mobileToken = PersistData.getStringData(activity!!,"MOBILE_TOKEN")
        mobilePinResetRequest.tokenType = otpResponse.items.tfTokenStatus
        mobilePinResetRequest.twoFactorSessionId = otpResponse.items.tfSessionId

        // bundleOf stores the request only if its type is Parcelable or Serializable; for any
        // other type it throws.
        val newBundle = bundleOf(AppHelper.EXTRA_PIN to mobilePinResetRequest)
        val fragment = ResetPinOtpFragment()
        fragment.arguments = newBundle
        // With a null toggleCallback the ?. call skips navigation, so no OTP screen opens.
        toggleCallback?.onFirstToggle(fragment,true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
