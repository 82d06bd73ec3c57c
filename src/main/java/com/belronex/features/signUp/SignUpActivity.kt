/*
 * Activity that hosts the sign-up flow in a single container. On first creation it opens the
 * account or card number step, passing it the title and the migration flag from the launching
 * intent.
 */
package com.belronex.features.signUp

import android.os.Bundle
import androidx.core.os.bundleOf
import com.belronex.base.BaseActivity
import com.belronex.features.signUp.accountnumber.InputAccountOrCardNumberFragment
import belronex.com.R

/**
 * Hosts the sign-up steps, starting at the account or card number. The login screens' migration
 * variant passes "title" and "isMigrated"; both go on to the first step as arguments.
 */
class SignUpActivity : BaseActivity(), SignUpView {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_container)
        // Skipped after recreation, when the restored step is already in place, so the first step
        // is not added twice.
        if (savedInstanceState == null) {
            val firstStep = InputAccountOrCardNumberFragment()
            firstStep.arguments = bundleOf(
                "title" to intent.getStringExtra("title"),
                "isMigrated" to intent.getBooleanExtra("isMigrated", false)
            )
            setContentFragment(firstStep, false)
        }
    }
}
