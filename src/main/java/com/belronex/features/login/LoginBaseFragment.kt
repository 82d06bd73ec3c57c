/*
 * Gives every sign-in screen a LoginPresenter2 that stays attached for the fragment's lifetime:
 * Dagger supplies it for LoginFragment2 and LoginPresenterFactory for the other screens. The
 * presenter's LoginView calls land on open hooks that are empty here, so each screen overrides
 * only the steps it takes. Two fields keep state between callbacks. A flag makes the first
 * showLoading2 ask for the notification count and later calls open the dashboard. The
 * change-password dialog is held so that hideLoading2 can close it before the success screen.
 */
package com.belronex.features.login

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Window
import android.widget.Button
import android.widget.EditText
import app.core.di.module.ApiServiceFactory
import app.network.di.NetworkModule
import com.belronex.base.BaseFragment
import com.belronex.models.KeyValueModel
import com.belronex.models.login.DeviceInfo
import com.belronex.models.responsePojo.LoginResponse
import dagger.internal.MembersInjectors
import javax.inject.Inject
import belronex.com.R

/**
 * Base of the sign-in screens: holds the login presenter and turns its callbacks into the
 * screens' navigation hooks.
 */
open class LoginBaseFragment : BaseFragment(), LoginView {

    @Inject
    lateinit var presenter: LoginPresenter2<LoginView>

    // After a sign-in the notification count is asked once; the next step opens the dashboard.
    private var notificationCountAsked = false

    // The change-password dialog of the forced path, closed once the change succeeded.
    private var passwordDialog: Dialog? = null

    /**
     * Read through getDeviceInfo on every access, never cached.
     */
    val deviceInstance: DeviceInfo
        get() = getDeviceInfo()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment graph injects LoginFragment2; the other sign-in screens take a presenter
        // from the same factory.
        if (this is LoginFragment2) {
            fragmentComponent.inject(this)
        } else {
            // Each fragment built this way gets its own presenter, since the factory's get()
            // constructs a new one per call and the no-op injector adds nothing to it.
            presenter = LoginPresenterFactory.create(MembersInjectors.noOp<LoginPresenter2<LoginView>>(),
                ApiServiceFactory.create(NetworkModule(requireActivity()))).get()
        }
        // Must follow both branches: the lateinit presenter throws if it is read before one of
        // them sets it.
        presenter.attachView(this)
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    fun clearLoginSession(): LoginPresenter2<LoginView> = presenter

    /**
     * Delegates to the two-argument overload with an empty Bundle.
     */
    protected fun gotoNewActivityWithOutChecking(activityClass: Class<*>) =
        gotoNewActivityWithOutChecking(activityClass, Bundle())

    protected fun gotoNewActivityWithBundle(activityClass: Class<*>, bundle: Bundle) {
        startActivity(Intent(activity, activityClass).putExtras(bundle))
    }

    protected fun gotoNewActivityWithIntent(intent: Intent) {
        startActivity(intent)
    }

    // Navigation hooks the screens override.

    open fun showLegacyMigrationScreen() {}

    open fun openAccountDashboardScreen() {}

    open fun openSignUpScreen() {}

    open fun openForgetPasswordScreen() {}

    open fun saveToken(response: LoginResponse) {}

    open fun showForcePasswordSuccessScreen() {}

    open fun showNotificationDialogue(notificationCount: Int) {}

    open fun showMigrationScreen() {}

    open fun showUrl(url: String) {}

    // LoginView

    override fun onLoginSuccess(response: LoginResponse) = saveToken(response)

    override fun showLoading2() {
        // The flag is never reset, so a fragment instance asks for the count only once.
        if (!notificationCountAsked) {
            notificationCountAsked = true
            presenter.requestForNotificationCount()
        } else {
            openAccountDashboardScreen()
        }
    }

    override fun hideLoading2() {
        // Null unless showLoginError ran; only the latest dialog is held, so an earlier one is not
        // dismissed here.
        passwordDialog?.dismiss()
        showForcePasswordSuccessScreen()
    }

    override fun showSuccessMessage() = showLegacyMigrationScreen()

    override fun navigateToDashboard() = showMigrationScreen()

    override fun setNotificationCount(count: Int) = showNotificationDialogue(count)

    override fun openUrl(url: String) = showUrl(url)

    override fun getDashboardPosition(): Int = 0

    override fun setButtonEnabled(enabled: Boolean) {}

    override fun showMigrationData(items: List<KeyValueModel>) {}

    /**
     * The password is forced or has expired: the customer sets a new one before going on.
     */
    override fun showLoginError() {
        // Each call builds a new dialog and replaces the held reference.
        val dialog = Dialog(requireActivity())
        passwordDialog = dialog
        // Window features must be requested before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.change_password_dialogue)
        dialog.findViewById<Button>(R.id.btn_change_password).setOnClickListener {
            // A missing preference gives an empty user name instead of null, so the presenter
            // always receives a String.
            val userName = requireActivity().getSharedPreferences("mmbl_share_pref", Context.MODE_PRIVATE)
                .getString("user_name", "") ?: ""
            // The three fields are passed as typed and untrimmed, in the order old, new, retyped,
            // followed by the stored user name.
            presenter.requestForAccountSetup(
                dialog.findViewById<EditText>(R.id.et_old_password).text.toString(),
                dialog.findViewById<EditText>(R.id.et_new_password).text.toString(),
                dialog.findViewById<EditText>(R.id.et_retype_password).text.toString(),
                userName
            )
        }
        dialog.show()
    }
}
