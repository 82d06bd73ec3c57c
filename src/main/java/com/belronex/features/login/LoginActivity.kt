/*
 * Picks the first sign-in screen from the login type stored on the device and shows it in the
 * activity's container.
 */
package com.belronex.features.login

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.belronex.base.BaseActivity
import com.belronex.utils.LoginType
import com.belronex.utils.PersistData
import belronex.com.R

/**
 * Hosts the sign-in screens: the PIN or fingerprint screen when the customer chose that sign-in
 * on this device (PIN and Touch ID settings), the password screen otherwise.
 */
class LoginActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityComponent.inject(this)
        setContentView(R.layout.activity_container)
        // On recreation the framework restores the fragment already shown, so adding one again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            setContentFragment(loginScreen(), false)
        }
    }

    /**
     * Any stored value other than the PIN or Touch ID types falls through to the password screen.
     */
    private fun loginScreen(): Fragment = when (PersistData.getIntData(this, "LOGIN_TYPE")) {
        LoginType.PIN_LOGIN.TYPE -> PinLoginFragment()
        LoginType.TOUCH_ID_LOGIN.TYPE -> TouchIDLoginFragment()
        else -> LoginFragment2()
    }
}
