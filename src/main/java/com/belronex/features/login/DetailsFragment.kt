/*
 * Runs the migration screen. The check button sends the trimmed new user name to the presenter for
 * lookup, and submit sends user name and password together as a LegacyMigrationUpdateRequest. The
 * presenter answers through the LoginView hooks overridden here: showMigrationData lists the
 * customer's details and setButtonEnabled gates submit. showForcePasswordSuccessScreen, reached
 * from the base class's hideLoading2, swaps in SuccessFragment.
 */
package com.belronex.features.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.belronex.models.KeyValueModel
import com.belronex.models.login.LegacyMigrationUpdateRequest
import belronex.com.R

/**
 * A legacy customer's migration: their details from the server, a new user name (checked for
 * availability) and password.
 */
class DetailsFragment : LoginBaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_legacy_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarTitle(getString(R.string.migration))
        // Submit starts off and stays off until a later setButtonEnabled(true) turns it on.
        setButtonEnabled(false)
        view.findViewById<Button>(R.id.btn_check_user_name).setOnClickListener {
            presenter.requestForAccountLookup(view.findViewById<EditText>(R.id.et_new_user_name).text.toString().trim())
        }
        view.findViewById<Button>(R.id.btn_submit).setOnClickListener {
            val request = LegacyMigrationUpdateRequest()
            request.setUserName(view.findViewById<EditText>(R.id.et_new_user_name).text.toString().trim())
            // The user name is trimmed, but the password is sent exactly as typed, with leading
            // and trailing spaces kept.
            request.setPassword(view.findViewById<EditText>(R.id.et_new_password).text.toString())
            presenter.requestForLegacyMigrationUpdate(request)
        }
        // Runs on every view creation, so a recreated view asks for the config again.
        presenter.requestForAppConfig()
    }

    override fun showMigrationData(items: List<KeyValueModel>) {
        val details = requireView().findViewById<LinearLayout>(R.id.layout_details)
        // Clearing first makes a repeated call replace the rows rather than append to them; an
        // empty list leaves the layout empty.
        details.removeAllViews()
        for (item in items) {
            val row = TextView(requireContext())
            row.text = "${item.fieldName}: ${item.fieldValue}"
            details.addView(row)
        }
    }

    override fun setButtonEnabled(enabled: Boolean) {
        requireView().findViewById<Button>(R.id.btn_submit).isEnabled = enabled
    }

    override fun showForcePasswordSuccessScreen() {
        // With no communicator nothing happens and this screen stays.
        myCommunicator?.onFirstToggle(SuccessFragment(), false)
    }
}
