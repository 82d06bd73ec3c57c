/*
 * Shows the credential settings menu. Tapping either entry pushes its settings screen,
 * PinSettingsFragment or TouchIDDashboardFragment, through the activity communicator. When no
 * communicator is attached, nothing is opened.
 */
package com.belronex.features.more.touchid

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belronex.base.BaseFragment
import com.belronex.features.more.credentialSettings.TouchIDDashboardFragment
import belronex.com.R
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * Credential settings menu: PIN login settings and Touch ID login settings.
 */
class CredentialSettingsDashboardFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_credential_settings_dashboard, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarTitle(getString(R.string.credential_settings))
        setActionBarLeftIcon(R.drawable.ic_top_back)
        setActionBarRightIcon(R.drawable.ic_log_out)
        setActionBarMidIcon(R.drawable.ic_home)

        // Each tap creates a new screen instance, so a settings screen starts fresh every time it
        // is opened.
        view.findViewById<View>(R.id.pin_settings).onClick {
            myCommunicator?.onFirstToggle(PinSettingsFragment(), true)
        }

        view.findViewById<View>(R.id.touch_id_settings).onClick {
            myCommunicator?.onFirstToggle(TouchIDDashboardFragment(), true)
        }
    }
}
