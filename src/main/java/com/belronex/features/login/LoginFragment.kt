/*
 * Login screen fragment that inflates the login layout and gives its parent class a dashboard
 * position and a success handler. On login success it saves the returned token, profile image,
 * password expiry date and the trimmed user id from et_user_id to shared preferences. It then sets
 * the account and card flags on AppHelper.
 */
package com.belronex.features.login

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.belronex.models.responsePojo.LoginResponse
import com.belronex.utils.AppHelper
import com.belronex.utils.SharedPrefManager

import com.orhanobut.logger.Logger

import kotlinx.android.synthetic.main.activity_login.*

import belronex.com.R

class LoginFragment : LoginFragment2() {
    private var isSubmitting = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.activity_login, container, false)
    }

    @SuppressLint("HardwareIds")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun showLoginError() {

    }

    override fun getDashboardPosition(): Int {
        return try {
            // Missing arguments throw here, so the catch logs the error and returns 0. A missing
            // key also gives 0 through the default.
            arguments?.getInt("item_position", 0) ?: throw NullPointerException()
        } catch (e: Exception) {
            Logger.e("get dashboard position Error:  " + e.message)
            0
        }
    }

    override fun onLoginSuccess(response: LoginResponse) {
        // Without an activity nothing is saved, but the AppHelper flags below are still set.
        activity?.let {
            SharedPrefManager.setStringValue(it, "access_token", response.token)
            SharedPrefManager.setStringValue(it, "profileImage", response.image)
            SharedPrefManager.setStringValue(it, "password_expire_date", response.passwordExpireDate)

            val id = et_user_id.text.toString()
            SharedPrefManager.setStringValue(it, "user_name", id.trim())
        }

        AppHelper.HAS_ACCOUNT = response.hasAccount
        AppHelper.HAS_CARD = response.hasCard
    }
}
