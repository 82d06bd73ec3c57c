/*
 * Lets a customer change their PIN using three rows of EditText fields for the old PIN, the new
 * PIN and the retyped new PIN. onViewCreated collects each row's fields in child order and
 * attaches PinAccessComponent's text and key listeners to every field. On submit, sentPinEnable
 * joins each row's fields into that row's StringBuilder. It stops with a toast at the first row
 * that has an empty field, or when the new and retyped PINs differ. Otherwise it builds a
 * PinChangeModel and passes it to changePin, and showchangePinSuccess later stores the user name
 * and clears the back stack through this fragment.
 */
package com.belronex.features.profile.customer

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import com.belronex.base.BaseActivity
import com.belronex.models.PinChangeModel
import com.belronex.utils.PersistData
import com.belronex.utils.PinAccessComponent
import belronex.com.R
import org.jetbrains.anko.sdk27.coroutines.onClick

class ChangePinFragment : ProfileBaseFragment() {
    lateinit var oldPinLayout: LinearLayout
    lateinit var newPinLayout: LinearLayout
    lateinit var retypePinLayout: LinearLayout

    /**
     * These lists are cleared and refilled on each onViewCreated, so the field order matches
     * the child order of each layout.
     */
    var oldPinList: ArrayList<EditText> = ArrayList()
    var newPinList: ArrayList<EditText> = ArrayList()
    var retypePinList: ArrayList<EditText> = ArrayList()

    /**
     * Each builder holds its row's joined digits and is rebuilt from scratch by
     * validatePinNumberField on every submit.
     */
    var oldPinBuilder = StringBuilder("")
    var newPinBuilder = StringBuilder("")
    var retypePinBuilder = StringBuilder("")
    /**
     * Assigned in onViewCreated before any field is wired, because setActiononPinNumberEditText
     * asks it for listeners.
     */
    lateinit var pinAccessComponent: PinAccessComponent


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_change_pin, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setActionBarLeftIcon(R.drawable.ic_top_back)
        setActionBarRightIcon(R.drawable.ic_log_out)
        setActionBarTitle(getString(R.string.change_pin))
        oldPinLayout = this.view?.findViewById<View>(R.id.old_pin_layout) as LinearLayout
        newPinLayout = this.view?.findViewById<View>(R.id.new1_pin_layout) as LinearLayout
        retypePinLayout = this.view?.findViewById<View>(R.id.retype1_pin_layout) as LinearLayout

        // Must come before the setActiononPinNumberEditText calls below, which read
        // pinAccessComponent.
        pinAccessComponent = PinAccessComponent(activity)

        val btnSubmit = this.view?.findViewById<View>(R.id.btn_login) as Button
        btnSubmit.text = getMessageText(R.string.submit)


        // Without clearing, recreating the view on the same fragment instance would leave stale
        // EditTexts from the old view in the lists.
        oldPinList.clear()
        newPinList.clear()
        retypePinList.clear()
        setActiononPinNumberEditText(oldPinLayout, oldPinList)
        setActiononPinNumberEditText(newPinLayout, newPinList)
        setActiononPinNumberEditText(retypePinLayout, retypePinList)


        btnSubmit.onClick {
            sentPinEnable()
        }
    }

    // Collects the PIN fields of rootView and hooks up their text and key listeners
    private fun setActiononPinNumberEditText(rootView: ViewGroup, edittextList: List<EditText>) {
        // Only direct children that are EditText are taken, in child order, and other views in the
        // row are skipped.
        for (i in 0 until rootView.childCount) {
            val pinEditText = rootView.getChildAt(i)
            if (pinEditText is EditText) {
                (edittextList as MutableList<EditText>).add(pinEditText)
                // The same listener object is also handed to getKeyListener below, so both
                // listeners on a field share it.
                val textChangeListener = pinAccessComponent.getTextChangeListener(pinEditText, rootView)
                pinEditText.addTextChangedListener(textChangeListener)
                pinEditText.setOnKeyListener(pinAccessComponent.getKeyListener(pinEditText, textChangeListener, rootView))

            }

        }

    }


    private fun validatePinNumberField(
        pinNumberEditTextList: List<EditText>,
        pinNumberStr: StringBuilder
    ): Boolean {
        var valid = true
        // Resetting first keeps a repeated submit from appending to the digits of the previous
        // attempt.
        pinNumberStr.setLength(0)
        // Example: fields "1", "2", "", "4" give the builder "124" and return false, and the
        // caller stops on false so the partial string is never sent. The empty check uses
        // untrimmed text, so a field holding only a space counts as filled but adds nothing.
        for (edt in pinNumberEditTextList) {
            if (TextUtils.isEmpty(edt.text.toString())) {
                valid = false
            } else
                pinNumberStr.append(edt.text.toString().trim())

        }
        return valid
    }

    private fun sentPinEnable() {
        // Rows are checked in order old, new, retype, and only the first failure is shown; rows
        // after it are not re-read on that attempt.
        if (!validatePinNumberField(oldPinList, oldPinBuilder)) {
            Toast.makeText(
                requireActivity(),
                getString(R.string.enter_old_pin),
                Toast.LENGTH_SHORT
            ).show()
            return
        } else if (!validatePinNumberField(newPinList, newPinBuilder)) {
            Toast.makeText(
                requireActivity(),
                getString(R.string.enter_new_pin),
                Toast.LENGTH_SHORT
            ).show()
            return
        } else if (!validatePinNumberField(retypePinList, retypePinBuilder)) {
            Toast.makeText(
                requireActivity(),
                getString(R.string.re_type_new_pin_number),
                Toast.LENGTH_SHORT
            ).show()
            return
        } else if (newPinBuilder.toString() != retypePinBuilder.toString()) {
            Toast.makeText(
                requireActivity(),
                getString(R.string.new_pin_retype_pin_error_msg),
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        closeKeyboard()

        val pinChangeModel = PinChangeModel()
        pinChangeModel.setDeviceInfo(getDeviceInfo())
        pinChangeModel.setNewPinNumber(newPinBuilder.toString())
        pinChangeModel.setOldPinNumber(oldPinBuilder.toString())
        // The token is read from PersistData under the "MOBILE_TOKEN" key.
        pinChangeModel.setMobileToken(
            PersistData.getStringData(
                activity!!,
                "MOBILE_TOKEN"
            )
        )

        clearLoginSession().changePin(pinChangeModel)

    }

    override fun showchangePinSuccess() {
        // Store the saved user name as the PIN user name
        PersistData.setStringData(
            activity!!,
            "PIN_USER_NAME",
            activity?.getSharedPreferences("mmbl_share_pref", Context.MODE_PRIVATE)
                ?.getString("user_name", "")!!
        )
        (activity as BaseActivity).clearBackStackInclusive(
            (ChangePinFragment()::class.java).name
        )

    }

}
