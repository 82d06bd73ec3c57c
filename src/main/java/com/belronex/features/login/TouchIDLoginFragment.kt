/*
 * Runs a fingerprint login on top of LoginFragment2. On view creation it builds a fingerprint
 * helper and opens a dialog that cannot be cancelled, and the helper's callbacks then drive the
 * dialog's text and icon tint. The helper starts listening in onResume, stops in onStop and is
 * released in onDestroy, so the dialog views set up in onViewCreated already exist when callbacks
 * arrive. A successful scan dismisses the dialog and sends a token request to the presenter. A
 * failure shows a toast and, for some error codes, opens security settings or briefly flashes the
 * icon red.
 */
package com.belronex.features.login

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.Window
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat.getColor
import androidx.core.os.bundleOf
import androidx.core.graphics.drawable.DrawableCompat
import com.belronex.features.PreLoginDashboardActivity
import com.belronex.features.signUp.SignUpActivity
import com.belronex.models.FingerLoginRequest
import com.belronex.utils.AppHelper
import com.belronex.utils.LoginType
import com.belronex.utils.PersistData
import com.pro100svitlo.fingerprintAuthHelper.FahListener
import com.pro100svitlo.fingerprintAuthHelper.FingerprintAuthHelper
import belronex.com.R
import java.util.concurrent.TimeUnit

class TouchIDLoginFragment : LoginFragment2(), FahListener {

    /**
     * delay in milliseconds before the normal tint is restored
     */
    private val TIME_OUT = 500

    /**
     * declare the views
     */
    lateinit var touch_image: AppCompatImageView
    lateinit var body: AppCompatTextView

    private lateinit var dialogs: Dialog


    /**
     * Created in onViewCreated; the lifecycle overrides use !! and so rely on onViewCreated having
     * run first.
     */
    private var mFAH: FingerprintAuthHelper? = null
    /**
     * These three colours stay 0 until onViewCreated resolves them.
     */
    private var mFpColorError: Int = 0
    private var mFpColorNormal: Int = 0
    private var mFpColorSuccess: Int = 0

    @SuppressLint("HardwareIds")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // The try timeout is 90000 ms, or 90 seconds, and the key is named after the host
        // activity's simple class name.
        mFAH = FingerprintAuthHelper.Builder(activity!!, this)
            .setTryTimeOut(90000)
            .setKeyName(activity!!.javaClass.simpleName)
            .setLoggingEnable(true)
            .build()


        mFpColorError = getColor(activity!!, android.R.color.holo_red_dark)
        mFpColorNormal = getColor(activity!!, R.color.colorPrimary)
        mFpColorSuccess = getColor(activity!!, android.R.color.holo_green_dark)

        showTouchSetDialog(getString(R.string.set_touch_id))
    }

    private fun showTouchSetDialog(title: String) {

        dialogs = Dialog(activity!!)
        dialogs.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Because the dialog cannot be cancelled, it closes only through the cancel button or
        // after a successful scan.
        dialogs.setCancelable(false)
        dialogs.setContentView(R.layout.touch_id_dialogue)


        body = dialogs.findViewById<AppCompatTextView>(R.id.body)
        body.setText(title)
        val cancel_btn = dialogs.findViewById<View>(R.id.cancel_tv) as TextView
        touch_image = dialogs.findViewById<AppCompatImageView>(R.id.touch_image)

        // Both branches replace the title that was just set, choosing the text by hardware support
        // and enrolment.
        if (mFAH!!.isHardwareEnable() && mFAH!!.isFingerprintEnrolled()) {
            body.setText(getString(R.string.fingerprintTryIn))
        } else {
            body.setText(getString(R.string.notSupport))
        }

        cancel_btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View) {
                // This only closes the dialog; the helper keeps listening until onStop.
                dialogs.dismiss()
            }
        })
        dialogs.show()


    }


    override fun showForcePasswordSuccessScreen() {

        /**
         * save the stored user name again
         */
        val userName = activity?.getSharedPreferences("mmbl_share_pref", Context.MODE_PRIVATE)?.getString("user_name", "")!!
        // Writes back the same stored name, or an empty string if none was saved, before opening
        // the terms screen with DETAILS_KEY set to true.
        activity?.getSharedPreferences("mmbl_share_pref", Context.MODE_PRIVATE)?.let {
            val editor = it.edit()
            editor.putString("user_name", userName)
            editor.apply()
        }

        myCommunicator?.onFirstToggle(TermsAndConditionFragment().apply { arguments = bundleOf(AppHelper.DETAILS_KEY to true) }, true)

    }

    override fun openAccountDashboardScreen() {
        gotoNewActivity(PreLoginDashboardActivity::class.java)
    }

    override fun openSignUpScreen() {
        val intent = Intent(activity, SignUpActivity::class.java)
        startActivity(intent)
    }




    override fun onResume() {
        super.onResume()

        mFAH!!.startListening()
    }


    override fun onStop() {
        super.onStop()
        mFAH!!.stopListening()
    }

    override fun onDestroy() {
        super.onDestroy()
        mFAH!!.onDestroy()
    }

    /**
     * Listening shows the prompt in the normal colour and not listening tints the icon and text
     * red. A positive milliseconds value then overrides the text with a countdown.
     */
    override fun onFingerprintListening(listening: Boolean, milliseconds: Long) {
        var mes: String
        if (listening) {
            DrawableCompat.setTint(touch_image.drawable, mFpColorNormal)
            body.setTextColor(mFpColorNormal)
            body.setText(getString(R.string.touch_sensor))
        } else {
            body.setTextColor(mFpColorError)
            DrawableCompat.setTint(touch_image.drawable, mFpColorError)

        }
        if (milliseconds > 0) {
            body.setTextColor(mFpColorError)
            mes = getPrettyTime(getString(R.string.fingerprintTryIn), milliseconds)
            body.setText(mes)
        }
    }

    /**
     * The success branch tints the icon green, closes the dialog and builds the login request.
     */
    override fun onFingerprintStatus(authSuccessful: Boolean, errorType: Int, errorMess: CharSequence?) {
        if (authSuccessful) {
            /**
             * send the fingerprint scanner data to server
             */

            DrawableCompat.setTint(touch_image.drawable, mFpColorSuccess)
            dialogs.dismiss()


            val request: FingerLoginRequest = FingerLoginRequest()
            // The mobile token is read from PersistData under the key MOBILE_TOKEN.
            request.setMobileToken(PersistData.getStringData(activity!!, "MOBILE_TOKEN"))
            request.setDeviceInfo(getDeviceInfo())
            request.setTokenType(LoginType.TOUCH_ID_LOGIN.getTYPE())



            presenter.requestForFingerLogin(request)




        } else if (mFAH != null) {
            // On failure, errorMess is assumed to be non-null.
            Toast.makeText(requireActivity(), errorMess!!, Toast.LENGTH_SHORT).show()

            // error codes reported by the fingerprint helper
            when (errorType) {
                -104, -102 -> {
                    // For codes -104 and -102, the helper's own security settings dialog is
                    // opened.
                    mFAH!!.showSecuritySettingsDialog()
                }
                208 -> {
                    // For code 208, the icon turns red and returns to the normal tint after
                    // TIME_OUT, which is 500 ms.
                    DrawableCompat.setTint(touch_image.drawable, mFpColorError)

                    Handler().postDelayed(
                        {
                            DrawableCompat.setTint(touch_image.drawable, mFpColorNormal)
                        },
                        TIME_OUT.toLong()
                    )
                }
            }
        }
    }

    /**
     * Splits millis into whole minutes and the remaining seconds for coreStr's two placeholders;
     * for example, 125000 gives 2 and 5.
     */
    private fun getPrettyTime(coreStr: String, millis: Long): String {
        return String.format(
            coreStr, TimeUnit.MILLISECONDS.toMinutes(millis),
            TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
        )
    }
}
