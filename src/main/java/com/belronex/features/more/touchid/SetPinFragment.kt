/*
 * Lets the user choose a new PIN by typing it into a row of EditText fields and again into a
 * second row, then sends it to the presenter together with device info. When the view is created,
 * each EditText child of the two layouts is collected in order into its list and given a text
 * listener and key listener from PinAccessComponent. On submit, both rows are read into reusable
 * StringBuilders, checked for blanks and compared. The presenter's success callback saves the
 * token, login type and user name, then leaves the screen in one of two ways depending on the
 * forget-pin flag.
 */
package com.belronex.features.more.touchid

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast

import com.belronex.features.more.MoreActivity
import com.belronex.features.more.MoreBaseFragment
import com.belronex.models.MobilePinResponse
import com.belronex.models.MobilePinSetRequest
import com.belronex.utils.LoginType
import com.belronex.utils.PersistData
import com.belronex.utils.PinAccessComponent

import kotlinx.android.synthetic.main.fragment_set_pin.*
import belronex.com.R
import org.jetbrains.anko.sdk27.coroutines.onClick

class SetPinFragment : MoreBaseFragment() {

    var newPinList = ArrayList<EditText>()
    var retypePinList = ArrayList<EditText>()
    /**
     * Read from the "IS_FORGET_PIN" argument. It decides how setPinSuccessScreen leaves the
     * screen.
     */
    var is_forget_pin: Boolean = false
    /**
     * These buffers are reused on every submit. validatePinNumberField resets them first, so they
     * hold only the latest attempt's digits.
     */
    var newPinBuilder = StringBuilder("")
    var retypePinBuilder = StringBuilder("")
    lateinit var pinAccessComponent: PinAccessComponent

    lateinit var newPinLayout: LinearLayout
    lateinit var retypePinLayout: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_set_pin, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarLeftIcon(R.drawable.ic_top_back)
        setActionBarRightIcon(R.drawable.ic_log_out)

        // Throws if the fragment was added without an arguments bundle.
        is_forget_pin = arguments!!.getBoolean("IS_FORGET_PIN")
        title = getString(R.string.pin)
        newPinLayout = this.view?.findViewById<View>(R.id.new_pin_layout) as LinearLayout
        retypePinLayout = this.view?.findViewById<View>(R.id.confirm_pin_layout) as LinearLayout
        // This must exist before the setActiononPinNumberEditText calls below, which ask it for
        // the listeners.
        pinAccessComponent = PinAccessComponent(activity)

        tv_next.onClick { sentPinEnable() }

        tv_back.onClick { activity?.onBackPressed() }

        // Each layout gets its own list, so the new PIN and the retyped PIN are collected
        // separately.
        setActiononPinNumberEditText(newPinLayout, newPinList)
        setActiononPinNumberEditText(retypePinLayout, retypePinList)
    }

    private fun setActiononPinNumberEditText(
        rootView: ViewGroup,
        edittextList: MutableList<EditText>
    ) {
        val childCount = rootView.childCount
        // Only direct children are checked. An EditText nested inside another group in the layout
        // is neither collected nor wired.
        for (i in 0 until childCount) {
            val v = rootView.getChildAt(i)
            if (v is EditText) {
                val editText: EditText = v
                edittextList.add(editText)
                // The key listener is handed this same watcher instance and the shared layout, so
                // both handlers act on one field within its own row.
                val addTextChangedListener = pinAccessComponent.getTextChangeListener(
                    editText,
                    rootView
                )
                editText.addTextChangedListener(addTextChangedListener)
                editText.setOnKeyListener(
                    pinAccessComponent.getKeyListener(
                        editText,
                        addTextChangedListener,
                        rootView
                    )
                )
            }
        }
    }

    private fun sentPinEnable() {
        // The checks run in order: new PIN filled, retype filled, then equality. Each failure
        // shows one toast and returns, so only the first problem is reported. For example, "1234"
        // and "1243" pass both fill checks but fail the comparison.
        if (!validatePinNumberField(newPinList, newPinBuilder)) {
            Toast.makeText(
                requireActivity(),
                getString(R.string.enter_new_pin),
                Toast.LENGTH_SHORT
            ).show()
            return
        }else if (!validatePinNumberField(retypePinList, retypePinBuilder)){
            Toast.makeText(
                requireActivity(),
                getString(R.string.re_type_new_pin_number),
                Toast.LENGTH_SHORT
            ).show()
            return
        } else if(newPinBuilder.toString() != retypePinBuilder.toString()) {
            Toast.makeText(
                requireActivity(),
                getString(R.string.new_pin_retype_pin_error_msg),
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // The result arrives through setPinSuccessScreen.
        showLoading()
        val model = MobilePinSetRequest()
        // newPinBuilder was filled by the validation call at the top of this method.
        model.mobilePin = newPinBuilder.toString()
        model.deviceInfo = getDeviceInfo()
        presenter.setPinRequest(model)
    }

    // Collects the trimmed digits into pinNumberStr; returns false if any field is empty
    fun validatePinNumberField(
        pinNumberEditTextList: List<EditText>,
        pinNumberStr: java.lang.StringBuilder
    ): Boolean {
        // Clearing first stops digits from earlier attempts from being prepended.
        pinNumberStr.setLength(0)
        var isValidPinNumber = true
        for (editText in pinNumberEditTextList) {
            // Emptiness is tested on the untrimmed text, so a field holding only a space passes
            // but appends nothing. For example, fields "1", " ", "3", "4" give "134" and true.
            if (TextUtils.isEmpty(editText.getText().toString())) {
                isValidPinNumber = false
            } else {
                pinNumberStr.append(editText.getText().toString().trim())
            }
        }
        return isValidPinNumber
    }


    override fun setPinSuccessScreen(model: MobilePinResponse) {
        Toast.makeText(requireActivity(),
            model.customMessage,
            Toast.LENGTH_SHORT).show()

        // The mobile token is saved only when the response carries items.
        model.items?.let {
            PersistData.setStringData(activity!!, "MOBILE_TOKEN", it.mobileToken)
        }
        // Both the current and the last login type are recorded as PIN login.
        PersistData.setIntData(activity!!, "LOGIN_TYPE", LoginType.PIN_LOGIN.TYPE)
        PersistData.setIntData(activity!!, "LAST_LOGIN", LoginType.PIN_LOGIN.TYPE)
        val sharedPrefs = activity?.getSharedPreferences("mmbl_share_pref", Context.MODE_PRIVATE)
        // Copies "user_name" from "mmbl_share_pref" into "PIN_USER_NAME". A missing name is stored
        // as "", and the step is skipped only if there is no activity.
        sharedPrefs?.getString("user_name", "")?.let {
            PersistData.setStringData(activity!!, "PIN_USER_NAME", it)
        }

        // In the forget-pin flow the user simply returns to the previous screen. Otherwise the
        // back stack is cleared up to and including the entry named after
        // CredentialSettingsDashboardFragment, which needs the host to be a MoreActivity.
        if (is_forget_pin) {
            activity?.onBackPressed()
            return
        }
        (activity as MoreActivity).clearBackStackInclusive(
            CredentialSettingsDashboardFragment().javaClass.name
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
