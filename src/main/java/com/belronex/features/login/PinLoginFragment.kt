/*
 * Runs sign-in by PIN inside a login flow whose screens are switched through myCommunicator, and
 * answers the login callbacks declared by LoginBaseFragment. A PinAccessComponent owns the PIN
 * digit fields. On sign-in it checks them, builds a PinLoginRequest from the PIN, the stored
 * mobile token and the device info, and sends it after clearing the login session. saveToken
 * stores parts of the login response in SharedPrefManager and the AppHelper flags. A notification
 * dialog then leads either to the notification screen or to the dashboard.
 */
package com.belronex.features.login

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView

import androidx.core.os.bundleOf

import com.belronex.features.PreLoginDashboardActivity
import com.belronex.features.forgetPassword.ForgetPasswordActivity
import com.belronex.features.more.MoreActivity
import com.belronex.features.more.touchid.SetPinFragment
import com.belronex.features.signUp.SignUpActivity
import com.belronex.models.PinLoginRequest
import com.belronex.models.responsePojo.LoginResponse
import com.belronex.utils.AppHelper
import com.belronex.utils.PersistData
import com.belronex.utils.PinAccessComponent
import com.belronex.utils.SharedPrefManager
import com.orhanobut.logger.Logger
import kotlinx.android.synthetic.main.fragment_pin_login.*
import belronex.com.R
import org.jetbrains.anko.sdk27.coroutines.onClick

class PinLoginFragment : LoginBaseFragment() {

  /**
   * Created in onViewCreated, so it must not be read before the view exists.
   */
  lateinit var pinAccessComponent: PinAccessComponent

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_pin_login, container, false)

  @SuppressLint("HardwareIds")
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    (tv_next as Button).text = getString(R.string.sign_in)
    pinAccessComponent = PinAccessComponent(activity)

    // Gives the PIN fields inside ll_pin_number_serial to the component, which later validates and
    // joins them.
    pinAccessComponent.setActiononPinNumberEditText(ll_pin_number_serial)

    tv_next.onClick {
      // When validation fails, no request is built or sent.
      if(pinAccessComponent.validatePinNumberField()) {
        val request = PinLoginRequest().apply {
          mobilePin = pinAccessComponent.pinNumberString
          // The !! throws if the fragment has been detached by the time of the click.
          mobileToken = PersistData.getStringData(activity!!, "MOBILE_TOKEN")
          deviceInfo = getDeviceInfo()
        }
        // The session is cleared before the new PIN request is sent on the returned object.
        clearLoginSession().requestForPinLogin(request)
      }
    }

    tv_user_name.onClick {
      // Switches to the username login screen; the false flag is passed through to myCommunicator
      // unchanged.
      myCommunicator?.onSecondToggle(LoginFragment2(), false)
    }

    tv_forget_pin.onClick {
      // Opens SetPinFragment in forget-PIN mode by passing IS_FORGET_PIN as true.
      myCommunicator?.onSecondToggle(SetPinFragment().apply { arguments = bundleOf("IS_FORGET_PIN" to true) }, true)
    }

    tvSignUp.setOnClickListener {
      startActivity(Intent(activity, SignUpActivity::class.java))
    }
  }

  private fun clearEditTextList() {
    try {
      // Clears the fields from last to first. Any exception, such as an uninitialized component,
      // is ignored, so the clearing just stops.
      for(i in pinAccessComponent.pinnumberEditTextList.size - 1 downTo 0)
        pinAccessComponent.pinnumberEditTextList[i].setText("")
    } catch(_: Exception) {
    }
  }

  override fun onResume() {
    super.onResume()
    // The PIN fields are wiped each time the screen returns to the foreground.
    clearEditTextList()
  }

  override fun showForcePasswordSuccessScreen() {
    // Missing user_name reads as "", but a null activity makes the !! throw.
    var userName = activity?.getSharedPreferences("mmbl_share_pref",Context.MODE_PRIVATE)
            ?.getString("user_name","")!!
    val sharedPref = activity?.getSharedPreferences("mmbl_share_pref",Context.MODE_PRIVATE)
    if (sharedPref != null) {
      with(sharedPref.edit()){
        putString("user_name", userName)
        apply()
      }
    }
    // Opens the terms screen with DETAILS_KEY set to true.
    myCommunicator?.onFirstToggle(TermsAndConditionFragment().apply { arguments = bundleOf(AppHelper.DETAILS_KEY to true) },true)
  }



  override fun openAccountDashboardScreen() {
    gotoNewActivity(PreLoginDashboardActivity::class.java)
  }

  override fun openSignUpScreen() {
    startActivity(Intent(activity, SignUpActivity::class.java))
  }
  override fun openForgetPasswordScreen() {
    startActivity(Intent(activity, ForgetPasswordActivity::class.java))
  }

  override fun getDashboardPosition(): Int {
    return try {
      // With no arguments the !! throws, and the catch logs this and returns 0. A missing key also
      // gives 0.
      arguments?.getInt("item_position", 0)!!
    } catch(e: Exception) {
      Logger.e("get dashboard position Error:  " + e.message)
      0
    }
  }


  override fun saveToken(response: LoginResponse) {
    // The four values are stored only while attached to an activity, but the AppHelper flags below
    // are always set.
    this@PinLoginFragment.activity?.let {
      SharedPrefManager.setStringValue(it, "last_login", response.lastLoginDate)
      SharedPrefManager.setStringValue(it, "access_token", response.token)
      SharedPrefManager.setStringValue(it, "profileImage", response.image)
      SharedPrefManager.setStringValue(it, "password_expire_date", response.passwordExpireDate)
    }
    AppHelper.HAS_ACCOUNT = response.hasAccount
    AppHelper.HAS_CARD = response.hasCard

  }

  override fun showNotificationDialogue(notificationCount: Int) {
    showAlertDialogue(notificationCount)
  }

  private fun showAlertDialogue(notificationCount:Int) {
    val dialogs = Dialog(activity)
    dialogs.requestWindowFeature(Window.FEATURE_NO_TITLE)
    // The dialog cannot be dismissed by back or outside touch, so one of the two buttons must be
    // chosen.
    dialogs.setCancelable(false)
    dialogs.setContentView(R.layout.notification_dialogue)
    // Set values
    val txtPendingNotification = dialogs.findViewById<View>(R.id.txt_pending_notification) as TextView
    txtPendingNotification.text = notificationCount.toString()


    val yesBtn = dialogs.findViewById<View>(R.id.yesBtn) as Button
    val noBtn = dialogs.findViewById<View>(R.id.noBtn) as TextView
    noBtn.setOnClickListener {
      dialogs.dismiss()
      // "No" opens the dashboard only when the position is 0. For any other position it just
      // closes the dialog.
      if(getDashboardPosition() == 0) openAccountDashboardScreen()
    }

    yesBtn.setOnClickListener {
      dialogs.dismiss()
      openMoreNotificationScreen()

    }
    dialogs.show()
  }

  private fun openMoreNotificationScreen() {
    // MoreActivity gets IS_NOTIFICATION_SCREEN as true to show notifications.
    val bundle = bundleOf("IS_NOTIFICATION_SCREEN" to true)
    gotoNewActivityWithBundle(MoreActivity::class.java, bundle)
  }
}
