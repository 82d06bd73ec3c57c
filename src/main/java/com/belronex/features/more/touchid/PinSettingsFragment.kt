/*
 * Shows a screen with a switch that turns PIN login on or off for the signed-in user, keeping the
 * choice in the stored "LOGIN_TYPE" value through PersistData. When the view is created, the
 * switch's start state comes from stored values. Toggling it on either restores PIN login at once
 * or hands a SetPinFragment to myCommunicator so a PIN can be set. Toggling it off opens a confirm
 * dialog whose buttons either write normal login or put the switch back on.
 */
package com.belronex.features.more.touchid

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import com.belronex.base.BaseFragment
import com.belronex.utils.LoginType
import com.belronex.utils.PersistData
import com.suke.widget.SwitchButton
import kotlinx.android.synthetic.main.fragment_pin_dashboard.*
import belronex.com.R

class PinSettingsFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_pin_dashboard, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarTitle(getString(R.string.pin))
        setActionBarRightIcon(R.drawable.ic_log_out)
        setActionBarLeftIcon(R.drawable.ic_top_back)

        // PIN login is on only when it is the login type and the PIN belongs to the current user
        pinSwitch.isChecked = PersistData.getIntData(activity!!, "LOGIN_TYPE") ==
                LoginType.PIN_LOGIN.TYPE
                &&
                PersistData.getStringData(activity!!, "PIN_USER_NAME") ==
                activity?.getSharedPreferences("mmbl_share_pref", Context.MODE_PRIVATE)
                        ?.getString("user_name", "")!!


        // Sets the hint text under the switch after the switch's start state has been set.
        bottom_title.
        text = getString(R.string.you_can_change_your_pin_settings_here)

        // The listener is attached only after the start state is set, so setting that state does
        // not run the enable or disable logic.
        pinSwitch.setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener {
            override fun onCheckedChanged(view: SwitchButton, isChecked: Boolean) {
                if (isChecked) {
                    // Compares the user name saved with the PIN against the "user_name" entry in
                    // "mmbl_share_pref". The PIN can be reused only when both belong to the same
                    // account.
                    if (PersistData.getStringData(activity!!, "PIN_USER_NAME") ==
                            activity?.getSharedPreferences(
                                    "mmbl_share_pref",
                                    Context.MODE_PRIVATE
                            )?.getString(
                                    "user_name",
                                    ""
                            )) {
                        // A PIN already exists for this user. If PIN login is still on or the last
                        // login used it, turning PIN login back on needs no new PIN. Otherwise the
                        // user is sent to set one.
                        if (PersistData.getIntData(activity!!, "LOGIN_TYPE") ==
                                LoginType.PIN_LOGIN.TYPE ||
                                PersistData.getIntData(activity!!, "LAST_LOGIN") ==
                                LoginType.PIN_LOGIN.TYPE) {
                            // Only "LOGIN_TYPE" is written here; "LAST_LOGIN" and the stored PIN
                            // user stay unchanged.
                            PersistData.setIntData(
                                    activity!!, "LOGIN_TYPE", LoginType.PIN_LOGIN.TYPE
                            )
                        } else {
                            // Passes false under "IS_FORGET_PIN" to the PIN-setting screen.
                            myCommunicator?.onSecondToggle(SetPinFragment().apply {
                                arguments = bundleOf(Pair("IS_FORGET_PIN", false))
                            }, true)
                        }
                    } else {// stored PIN does not belong to the current user
                        myCommunicator?.onSecondToggle(SetPinFragment().apply {
                            arguments = bundleOf(Pair("IS_FORGET_PIN", false))
                        }, true)
                    }
                } else {
                    // Turning the switch off changes nothing stored until the user confirms in the
                    // dialog.
                    val message = getString(R.string.pin_disable_message)
                    showLogoutConfirmDialog(message)
                }
            }
        })
    }

    private fun showLogoutConfirmDialog(title: String) {
        val dialogs = Dialog(activity!!)
        dialogs.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The dialog cannot be dismissed without a choice. Otherwise the switch could stay off
        // while "LOGIN_TYPE" still says PIN login.
        dialogs.setCancelable(false)
        dialogs.setContentView(R.layout.remove_dialogue)
        val body = dialogs.findViewById<View>(R.id.body) as TextView
        body.text = title
        val yesBtn = dialogs.findViewById<View>(R.id.yesBtn) as Button
        val noBtn = dialogs.findViewById<View>(R.id.noBtn) as TextView
        yesBtn.setOnClickListener {
            dialogs.dismiss()
            // Confirming switches the stored login type to normal login, which matches the
            // switch's off state.
            PersistData.setIntData(activity!!,
                    "LOGIN_TYPE", LoginType.NORMAL_LOGIN.TYPE
            )
        }
        noBtn.setOnClickListener {
            // Declining puts the switch back on, because the stored login type was never changed.
            pinSwitch.isChecked = true
            dialogs.dismiss()
        }
        dialogs.show()
    }

    /**
     * Only calls the base implementation.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
