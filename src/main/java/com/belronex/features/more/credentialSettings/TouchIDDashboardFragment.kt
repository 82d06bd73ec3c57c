/*
 * A settings screen with one switch that turns fingerprint login on or off for the signed-in user,
 * keeping its state in PersistData. Turning the switch on either just restores LOGIN_TYPE or shows
 * ConfirmDialogFragment, which is given this fragment as its FingerPrintCallback. On
 * authenticationSuccessful, a FingerSetModel is sent through presenter.setFinger. The success
 * result in setFingerSuccessScreen stores the token, LOGIN_TYPE, LAST_LOGIN and PIN_USER_NAME,
 * then leaves the screen. Turning the switch off asks for confirmation before falling back to
 * normal login.
 */
package com.belronex.features.more.credentialSettings

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import app.core.adapter.ConfirmDialogFragment
import com.belronex.callBacks.FingerPrintCallback
import com.belronex.features.more.MoreBaseFragment
import com.belronex.models.FingerSetModel
import com.belronex.models.MobilePinResponse
import com.belronex.utils.LoginType
import com.belronex.utils.PersistData
import com.suke.widget.SwitchButton
import belronex.com.R

class TouchIDDashboardFragment : MoreBaseFragment(), FingerPrintCallback {
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_pin_dashboard, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(getString(R.string.touch_id))
        setRightIcon(R.drawable.ic_log_out);
        setLeftIcon(R.drawable.ic_top_back);

        requireView().findViewById<TextView>(R.id.checkbox_title).text =
                getString(R.string.touch_id)

        // Touch ID counts as enabled only when it is the login type and was set up by the current user
        val checked = PersistData.getIntData(activity!!, "LOGIN_TYPE") == LoginType.TOUCH_ID_LOGIN.type &&
                PersistData.getStringData(activity!!, "PIN_USER_NAME") == activity?.getSharedPreferences(
                        "mmbl_share_pref",
                        Context.MODE_PRIVATE
                )?.getString("user_name", "")!!
        // The initial state is set before the listener is attached on the next lines, so showing
        // the screen does not open any dialog.
        requireView().findViewById<SwitchButton>(R.id.pinSwitch).setChecked(checked)
        requireView().findViewById<TextView>(R.id.bottom_title).text = getString(R.string.you_can_change_your_biometric_settings_here)
        requireView().findViewById<SwitchButton>(R.id.pinSwitch).setOnCheckedChangeListener { _, isChecked ->
            when (isChecked) {
                true -> {
                    if (PersistData.getStringData(activity!!, "PIN_USER_NAME") == activity?.getSharedPreferences(
                                    "mmbl_share_pref",
                                    Context.MODE_PRIVATE
                            )?.getString("user_name", "")
                    ) {
                        // For the same user whose last login was already Touch ID, no new
                        // enrolment is made and only LOGIN_TYPE is restored. Any other case goes
                        // through ConfirmDialogFragment.
                        if (PersistData.getIntData(activity!!, "LAST_LOGIN") ==
                                LoginType.TOUCH_ID_LOGIN.type) {
                            PersistData.setIntData(
                                    activity!!,
                                    "LOGIN_TYPE",
                                    LoginType.TOUCH_ID_LOGIN.type
                            )
                        } else {
                            val dialogue =
                                    ConfirmDialogFragment(this)
                            dialogue.show(fragmentManager, "")
                        }
                    } else {
                        // A different user from the one who enrolled must enrol again, so the
                        // stored PIN_USER_NAME is replaced on success.
                        val dialogue = ConfirmDialogFragment(this)
                        dialogue.show(fragmentManager, "")
                    }
                }
                false -> {
                    showDialog(getString(R.string.touch_id_disable_message))
                }
            }
        };
    }

    private fun showDialog(title: String) {
        val dialogs = Dialog(activity!!)
        dialogs.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Without cancel, the user must choose yes or no. Back or an outside tap cannot leave the
        // switch off while LOGIN_TYPE still says Touch ID.
        dialogs.setCancelable(false)
        dialogs.setContentView(R.layout.remove_dialogue)


        val body = dialogs.findViewById(R.id.body) as TextView

        body.text = title

        val yesBtn = dialogs.findViewById(R.id.yesBtn) as Button

        val noBtn = dialogs.findViewById(R.id.noBtn) as TextView

        // Only LOGIN_TYPE is reset, while LAST_LOGIN and PIN_USER_NAME keep their Touch ID values.
        // Turning the switch back on for the same user therefore takes the short path without
        // enrolment.
        yesBtn.setOnClickListener {
            dialogs.dismiss()
            PersistData.setIntData(
                    activity!!,
                    "LOGIN_TYPE",
                    LoginType.NORMAL_LOGIN.type
            )
        }

        noBtn.setOnClickListener {
            // Declining puts the switch back on to match LOGIN_TYPE, which was left unchanged.
            requireView().findViewById<SwitchButton>(R.id.pinSwitch).setChecked(true)
            dialogs.dismiss()
        }

        dialogs.show()
    }

    /**
     * Fingerprint enrolment succeeded, so the device info and the Touch ID token type are sent to
     * the presenter. The reply arrives in setFingerSuccessScreen.
     */
    override fun authenticationSuccessful() {
        val fingerRequest = FingerSetModel()
        fingerRequest.deviceInfo = deviceInfo()
        fingerRequest.tokenType = LoginType.TOUCH_ID_LOGIN.type
        presenter.setFinger(fingerRequest)
    }

    override fun setFingerSuccessScreen(model: MobilePinResponse) {
        Toast.makeText(requireActivity(), model.customMessage, Toast.LENGTH_SHORT).show()
        // The token is stored only when both items and mobileToken are non-null, and any earlier
        // MOBILE_TOKEN is otherwise kept.
        model.items?.let {
            it.mobileToken?.let {
                PersistData.setStringData(activity!!, "MOBILE_TOKEN", it)
            }
        }
        PersistData.setIntData(
                activity!!,
                "LOGIN_TYPE",
                LoginType.TOUCH_ID_LOGIN.type
        )

        PersistData.setIntData(
                activity!!,
                "LAST_LOGIN",
                LoginType.TOUCH_ID_LOGIN.type
        )

        // Storing the current user name here makes the checked condition in onViewCreated true the
        // next time this screen opens.
        PersistData.setStringData(activity!!, "PIN_USER_NAME", activity?.getSharedPreferences(
                "mmbl_share_pref",
                Context.MODE_PRIVATE
        )?.getString("user_name", "")!!)

        activity?.onBackPressed()
    }

    /**
     * Only delegates to the base class and releases nothing of its own.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
