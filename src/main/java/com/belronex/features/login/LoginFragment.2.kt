/*
 * Runs the login screen: it checks that the user ID and password fields are filled, then passes
 * the trimmed values to the presenter's requestForDeviceLogin along with sessionToken and
 * deviceInstance. The overridden hooks below are how the screen leaves after a login: save the
 * session, show a notification prompt, or open the migration, success, sign-up or password-reset
 * screens. The remember-me switch ties the two ends together. saveToken stores the switch state
 * and user name, and onViewCreated reads them back to restore the switch and prefill the user ID.
 */
package com.belronex.features.login

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import com.orhanobut.logger.Logger
import com.belronex.features.PreLoginDashboardActivity
import com.belronex.features.forgetPassword.ForgetPasswordActivity
import com.belronex.features.more.MoreActivity
import com.belronex.features.signUp.SignUpActivity
import com.belronex.models.responsePojo.LoginResponse
import com.belronex.utils.AppHelper
import com.belronex.utils.SharedPrefManager
import kotlinx.android.synthetic.main.activity_login.*
import belronex.com.R
import org.jetbrains.anko.sdk27.coroutines.onClick

open class LoginFragment2 : LoginBaseFragment(){

    private var isPasswordVisible: Boolean = false


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.activity_login, container, false)
    }

    @SuppressLint("HardwareIds")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setActionBarTitle("     ")
        (btn_login as Button).text = getMessageText(R.string.sign_in)
        setActionBarTitle(getMessageText(R.string.sign_in))

        // The switch is restored only while the fragment is attached, because SharedPrefManager
        // needs the activity as its Context.
        activity?.let { act ->
            switchRemember.isChecked = SharedPrefManager.getBooleanValue(act, "rememberStatus")
        }

        btn_login.onClick {
            // Empty user ID is reported before empty password. A value of only spaces is not
            // empty, so it passes and is sent as an empty string after trim.
            if (TextUtils.isEmpty(et_user_id.text)) {
                showMessage(getMessageText(R.string.message_invalid_user_id))
            } else if (TextUtils.isEmpty(et_user_password.text)) {
                showMessage(getMessageText(R.string.message_invalid_user_password))
            } else {
                presenter.requestForDeviceLogin(et_user_id.text.toString().trim(),
                    et_user_password.text.toString().trim(), sessionToken, deviceInstance)
            }
        }

        /**
         * Sign up block starts here
         */
        tvSignUp.setOnClickListener {
            openSignUpScreen()
        }


        /**
         * Sign up block ends here
         */
        tv_forget_password.onClick {
            openForgetPasswordScreen()
        }

        /*Get Stored userName*/
        val sharePref = activity?.getSharedPreferences(
            "mmbl_share_pref", Context.MODE_PRIVATE
        )
        // If nothing was stored, getString returns "". If there is no activity, userName stays
        // null. In both cases the field ends up blank.
        var userName: String? = null
        userName = sharePref?.getString("rememberUserName", "")
        et_user_id.setText(userName)
    }
    /**
     * Opens DetailsFragment with DETAILS_KEY set to true. Nothing happens if myCommunicator is
     * null.
     */
    override fun showLegacyMigrationScreen() {
        val bundle = Bundle()
        bundle.putBoolean(AppHelper.DETAILS_KEY, true)
        val f = DetailsFragment()
        f.arguments = bundle
        myCommunicator?.onFirstToggle(f, true)
    }

    override fun openAccountDashboardScreen() {
        gotoNewActivity(PreLoginDashboardActivity::class.java)
    }



    /**
     * Reached only from the dialog's yes button. The IS_NOTIFICATION_SCREEN flag is passed to
     * MoreActivity in the bundle.
     */
    private fun openMoreNotificationScreen() {
        val bundle = Bundle()
        bundle.putBoolean("IS_NOTIFICATION_SCREEN", true)
        gotoNewActivityWithBundle(MoreActivity::class.java, bundle)
    }

    override fun openSignUpScreen() {
        gotoNewActivityWithOutChecking(SignUpActivity::class.java)

    }

    override fun openForgetPasswordScreen() {
        val intent = Intent(activity, ForgetPasswordActivity::class.java)
        gotoNewActivityWithIntent(intent)
    }

    /**
     * A missing "item_position" key gives 0. If arguments are null, the !! throws, the error is
     * logged, and 0 is returned, so callers always get a number.
     */
    override fun getDashboardPosition(): Int {
        try {
            return arguments?.getInt("item_position", 0)!!
        } catch (e: Exception) {
            Logger.e("get dashboard position Error:  " + e.message)
        }
        return 0
    }

    /**
     * The preference writes happen only when an activity is attached. The AppHelper flags are set
     * in every case.
     */
    override fun saveToken(response: LoginResponse) {
        activity?.let { act ->
            SharedPrefManager.setStringValue(act, "access_token",
                response.token)
            SharedPrefManager.setStringValue(act,
                "last_login",
                response.lastLoginDate)
            SharedPrefManager.setStringValue(act,
                "profileImage",
                response.image)
            SharedPrefManager.setStringValue(act, "password_expire_date", response.passwordExpireDate)
            SharedPrefManager.setStringValue(act, "user_name", et_user_id.text.toString().trim() )
            // Stored on every login so the next onViewCreated can restore the switch.
            SharedPrefManager.setBooleanValue(act, "rememberStatus", switchRemember.isChecked)

            // The user name is written to rememberUserName only when the switch is on at login
            // time.
            if (switchRemember.isChecked) {
                SharedPrefManager.setStringValue(act, "rememberUserName", et_user_id.text.toString().trim())
            }
        }
        AppHelper.HAS_ACCOUNT = response.hasAccount
        AppHelper.HAS_CARD = response.hasCard
    }

    override fun showForcePasswordSuccessScreen() {
        val f = SuccessFragment()
        myCommunicator?.onFirstToggle(f, true)
    }

    override fun showNotificationDialogue(notificationCount: Int) {
        showAlertDialogue(notificationCount)
    }

    /**
     * The dialog cannot be cancelled, so the user must press yes or no. Either button dismisses it
     * before navigating.
     */
    private fun showAlertDialogue(notificationCount: Int) {
        val dialogs = Dialog(activity)
        dialogs.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogs.setCancelable(false)
        dialogs.setContentView(R.layout.notification_dialogue)
        val txtPendingNotification: TextView =
            dialogs.findViewById(R.id.txt_pending_notification) as TextView
        txtPendingNotification.text = notificationCount.toString()
        val yesBtn: Button = dialogs.findViewById(R.id.yesBtn) as Button
        val noBtn: TextView = dialogs.findViewById(R.id.noBtn) as TextView
        noBtn.setOnClickListener {
            dialogs.dismiss()
            // No opens the dashboard only for position 0. For example, with item_position 2 the
            // dialog just closes and the user stays on this screen.
            if (getDashboardPosition() == 0) {
                openAccountDashboardScreen()
            }
        }
        yesBtn.setOnClickListener {
            dialogs.dismiss()
            openMoreNotificationScreen()
        }
        dialogs.show()
    }




    /**
     * Uses the same SignUpActivity as openSignUpScreen, but passes the migration title and
     * isMigrated set to true, which plain sign-up does not send.
     */
    override fun showMigrationScreen() {
        val intent = Intent(activity, SignUpActivity::class.java)
        intent.putExtra("title", getString(R.string.migration))
        intent.putExtra("isMigrated", true)
        gotoNewActivityWithIntent(intent)
    }


    override fun onDestroyView() {
        super.onDestroyView()

    }


}
