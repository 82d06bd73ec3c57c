/*
 * Shows the sign-up completion screen and sends the user to login when the completion image is
 * tapped or Back is pressed.
 */
package com.belronex.features.signUp

import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belronex.base.BaseFragment
import org.jetbrains.anko.sdk27.coroutines.onClick
import kotlinx.android.synthetic.main.fragment_sign_up_complete.*
import belronex.com.R

class SignUpCompleteFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_sign_up_complete, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // coroutine click listener on the completion image
        iv_sign_up_complete.onClick {
            // Skips the redirect if the fragment is no longer attached to an activity when the
            // click arrives.
            if (activity != null) {
                redirectToLogin()
            }
        }

        // Called here because view is non-null only after onCreateView has returned.
        getBackButton()

    }

    private fun getBackButton() {

        val signUpView = view!!
        // Without focus the root view gets no key events, so the listener below would never run.
        signUpView.isFocusableInTouchMode = true
        signUpView.requestFocus()
        signUpView.setOnKeyListener { _, keyCode, _ ->
            Log.i(tag, "keyCode: $keyCode")
            // Returning true consumes the Back press so default back handling does not also run;
            // other keys pass through.
            return@setOnKeyListener when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    redirectToLogin()
                    true
                }
                else -> false
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
