package com.belronex.features.forgetPassword

import android.os.Bundle
import com.belronex.base.BaseActivity
import com.belronex.features.forgetPassword.mvp.ForgetPasswordScreen
import belronex.com.R

/**
 * Hosts the forgotten-password screen, opened from the sign-in screens; it finishes back to them.
 */
class ForgetPasswordActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_container)
        if (savedInstanceState == null) {
            setContentFragment(ForgetPasswordScreen(), false)
        }
    }
}
