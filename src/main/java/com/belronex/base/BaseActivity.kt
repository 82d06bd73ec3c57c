/*
 * Gives every screen a shared base. It wires in the login presenter through a Dagger component and
 * shows a non-cancelable loading spinner and Toasty messages. It also wires the action bar icons,
 * shows and hides the toolbar and footer, and swaps fragments in layout_home_container. onCreate
 * must run before anything else, because it builds the component, injects the presenter, creates
 * the spinner and sets up touch handling. The logout path runs from the right icon or the exit
 * dialog into requestForLogOut. That method reads access_token from the mmbl_share_pref
 * preferences, adds device details and passes the request to the presenter.
 */
package com.belronex.base

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.format.Formatter
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import belronex.com.R.id.iv_navigation_left
import belronex.com.R.id.iv_navigation_mid
import belronex.com.R.id.iv_navigation_right
import belronex.com.R.id.layout_footer
import belronex.com.R.id.toolbarRoot
import belronex.com.R.id.tv_action_bar_title
import com.belronex.callBacks.CommunicatorFragmentInterface
import com.belronex.features.PreLoginDashboardActivity
import com.belronex.features.login.LoginActivity
import com.belronex.features.login.LoginMvpView
import com.belronex.features.login.LoginPresenter
import app.di.component.DaggerActivityComponent
import app.core.di.module.ActivityModule
import app.network.di.NetworkModule
import com.belronex.models.login.DeviceInfo
import com.belronex.models.login.LogoutRequest
import com.belronex.utils.TouchEventManagement
import dmax.dialog.SpotsDialog
import es.dmoral.toasty.Toasty
import javax.inject.Inject
import org.jetbrains.anko.sdk27.coroutines.onClick
import kotlin.properties.Delegates
import belronex.com.R
import java.util.Locale

/**
 * Supplies the callbacks of CommunicatorFragmentInterface and BaseMvpView, so fragments and
 * presenters can drive navigation, messages and the spinner through this one class; subclasses
 * change behaviour by overriding the open click and back hooks.
 */
open class BaseActivity : AppCompatActivity(), CommunicatorFragmentInterface, BaseMvpView {
    @Inject
    lateinit var presenter: LoginPresenter<LoginMvpView>

    /**
     * Delegates.notNull throws IllegalStateException if this is read before onCreate assigns it,
     * so showLoadingDialog and dismissLoadingDialog must not run earlier.
     */
    var dialog: AlertDialog by Delegates.notNull()

    protected var touchEventManagement: TouchEventManagement? = null

    private fun getActivityContentView(actvity: Activity?): View {
        // The !! throws a NullPointerException if the activity, its window, the decor view or the
        // content view is null.
        return actvity?.window?.decorView?.findViewById<View?>(android.R.id.content)!!
    }

    /**
     * Lazy, so the graph is built on first access in onCreate; ActivityModule and NetworkModule
     * both receive this activity, and the app-level component comes from BaseApplication.
     */
    val activityComponent by lazy {
        DaggerActivityComponent.builder()
            .activityModule(ActivityModule(this))
            .appComponent(BaseApplication.from(this).component)
            .networkModule(NetworkModule(this))
            .build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // Injection must come before any use of presenter, which the logout dialogs call.
        activityComponent.inject(this)

        dialog = SpotsDialog(this, R.style.LoadingDialog)
        // Being non-cancelable, back presses and outside taps cannot close the spinner; only
        // dismissLoadingDialog does.
        dialog.setCancelable(false)
        touchEventManagement = TouchEventManagement(this, getActivityContentView(this))
    }


    fun setActionBarTitle(title: String) {
        findViewById<TextView>(tv_action_bar_title)?.text = title
    }

    /**
     * Alias kept next to setToolbarIcon; both forward to the action bar setters.
     */
    fun setToolbarTitle(title: String) = setActionBarTitle(title)

    fun setToolbarIcon(id: Int) = setActionBarRightIcon(id)

    /**
     * Default root back behaviour asks before exiting; subclasses may override.
     */
    open fun onRootBackPressed() = showExitDialog()

    open fun OnActionBarLeftIconClick() {
        finish()
    }

    open fun OnActionBarRightIconClick() {
        // Default right icon action opens the logout confirmation, which clears the token and
        // returns to login.
        showDialog("Do you want to logout?")
    }

    open fun OnActionBarMidIconClick() {
        val i = Intent(this, PreLoginDashboardActivity::class.java)
        startActivity(i)
    }


    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // The touch manager sees every event first; the result still comes from normal dispatch,
        // and the safe call skips it before onCreate.
        touchEventManagement?.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    // icon clicks are handled through a coroutine click listener
    fun setActionBarLeftIcon(id: Int) {
        // Each call sets the image and replaces the earlier click listener; if the layout lacks
        // this view, both calls do nothing.
        findViewById<AppCompatImageView>(iv_navigation_left)?.setImageResource(id)
        findViewById<AppCompatImageView>(iv_navigation_left)?.onClick { OnActionBarLeftIconClick() }

    }

    fun setActionBarMidIcon(id: Int) {
        findViewById<AppCompatImageView>(iv_navigation_mid)?.setImageResource(id)
        findViewById<AppCompatImageView>(iv_navigation_mid)?.onClick { OnActionBarMidIconClick() }
    }

    fun setActionBarRightIcon(id: Int) {
        findViewById<AppCompatImageView>(iv_navigation_right)?.setImageResource(id)
        findViewById<AppCompatImageView>(iv_navigation_right)?.onClick { OnActionBarRightIconClick() }
    }


    /**
     * activeNetworkInfo is null when there is no default network, giving false; a network that is
     * still connecting counts as available.
     */
    override fun isNetworkAvailable(): Boolean {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        if (networkInfo != null && networkInfo.isConnectedOrConnecting) {
            return true
        }
        return false
    }

    override fun showLoadingDialog() {
        // The isShowing guard makes repeated calls harmless, so nested loads don't stack dialogs.
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    override fun dismissLoadingDialog() {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

    override fun showErrorMessage(message: String) {
        Toasty.error(this, message, Toast.LENGTH_SHORT, true).show()
    }

    override fun showWarningMessage(message: String) {
        Toasty.warning(this, message, Toast.LENGTH_SHORT, true).show()
    }

    override fun showSuccessMessage(message: String) {
        Toasty.success(this, message, Toast.LENGTH_SHORT, true).show()
    }

    override fun getResourceText(id: Int): String {
        return resources.getString(id)
    }

    override fun redirectToLogin() {
        val intent = Intent(this, LoginActivity::class.java)
        // These three flags start LoginActivity in a fresh task and remove every existing
        // activity, so back cannot return to a logged-in screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    protected fun gotoNewActivity(activityClass: Class<*>) {
        // Compares the exact runtime class by identity, so asking to open the current screen's own
        // class does nothing, while a subclass or parent class still opens.
        if (this.javaClass !== activityClass) {
            val intent = Intent(this, activityClass)
            startActivity(intent)
        }
    }

    fun gotoNewActivityWithClearActivity(activityClass: Class<*>) {
        val intent = Intent(this, activityClass)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    fun gotoNewActivityWithBundle(activityClass: Class<*>, bundle: Bundle) {
        val intent = Intent(this, activityClass)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    protected fun gotoNewActivityWithClearActivity(activityClass: Class<*>, bundle: Bundle) {
        val intent = Intent(this, activityClass)
        intent.putExtras(bundle)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    override fun getIpAddress(): String {
        val wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wInfo = wifiManager.connectionInfo
        // Turns the integer Wi-Fi address into dotted IPv4 text; only the Wi-Fi interface is read,
        // never mobile data.
        val ip = Formatter.formatIpAddress(wInfo.ipAddress)
        return ip

    }

    /**
     * Shows the error toast first, then performs the same task-clearing jump to login as
     * redirectToLogin.
     */
    override fun authFiledDashboard(message: String) {
        showErrorMessage(message)
        val intent = Intent(this, LoginActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Clearing after super discards everything the framework just saved, fragment state
        // included, so a recreated activity restores none of it.
        outState.clear()
    }

    fun clearBackStackInclusive(tag: String) {
        // Pops synchronously down to and including the entry named tag; entries are named by
        // fragment class name in setContentFragment and addContentFragment.
        supportFragmentManager.popBackStackImmediate(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    /**
     * Confirming sends the logout request and finishes only this activity; unlike the right-icon
     * dialog it leaves the stored token in place.
     */
    public fun showExitDialog() {
        //custom dialog
        val dialogs = Dialog(this)
        dialogs.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogs.setCancelable(false)
        dialogs.setContentView(R.layout.remove_dialogue)
        val body = dialogs.findViewById(R.id.body) as TextView
        body.text = "${getString(R.string.are_you_want_exit)}"
        val yesBtn = dialogs.findViewById(R.id.yesBtn) as Button
        val noBtn = dialogs.findViewById(R.id.noBtn) as TextView
        yesBtn.setOnClickListener {
            dialogs.dismiss()

            requestForLogOut()
            finish()

        }
        noBtn.setOnClickListener {
            dialogs.dismiss()

        }
        dialogs.show()
    }

    /**
     * Skips the change when the activity is finishing, the fragment is null, or the container
     * already holds an instance of the new fragment's class. For example, a current HomeFragment
     * plus a new HomeFragment leaves the screen unchanged. executePendingTransactions applies the
     * commit at once, so the next call sees the new fragment.
     */
    override fun setContentFragment(fragment: Fragment?, addToBackStack: Boolean) {
        if (isFinishing) {
            return
        }

        if (fragment == null) {
            return
        }
        val fragmentManager = supportFragmentManager ?: return

        val currentFragment = fragmentManager.findFragmentById(R.id.layout_home_container)
        if (currentFragment != null) {

            if (fragment.javaClass.isAssignableFrom(currentFragment.javaClass)) {
                return
            }
        }

        val fragmentTransaction = fragmentManager.beginTransaction()

        // The class name serves as both the tag and the back stack name, so
        // clearBackStackInclusive can target it.
        fragmentTransaction.replace(R.id.layout_home_container, fragment, fragment.javaClass.name)
        if (addToBackStack) {
            fragmentTransaction.addToBackStack(fragment.javaClass.name)
        }
        fragmentTransaction.commit()
        fragmentManager.executePendingTransactions()
    }

    override fun onFirstToggle(fragment: Fragment, isAdd: Boolean) = setContentFragment(fragment, isAdd)

    override fun onSecondToggle(fragment: Fragment, isAdd: Boolean) = addContentFragment(fragment, isAdd)

    override fun onEnabledChanged(enabled: Boolean) {}

    override fun onVisibilityChanged(visible: Boolean) {}

    /**
     * Same guards as setContentFragment, but add stacks the fragment over the current one instead
     * of replacing it. commitAllowingStateLoss does not throw after state is saved, whereas commit
     * in setContentFragment does.
     */
    override fun addContentFragment(fragment: Fragment?, addToBackStack: Boolean) {
        if (isFinishing) {
            return
        }

        if (fragment == null) {
            return
        }
        val fragmentManager = supportFragmentManager ?: return

        val currentFragment = fragmentManager.findFragmentById(R.id.layout_home_container)
        if (currentFragment != null) {
            if (fragment.javaClass.isAssignableFrom(currentFragment.javaClass)) {
                return
            }
        }

        val fragmentTransaction = fragmentManager.beginTransaction()

        fragmentTransaction.add(R.id.layout_home_container, fragment, fragment.javaClass.name)
        if (addToBackStack) {
            fragmentTransaction.addToBackStack(fragment.javaClass.name)
        }
        fragmentTransaction.commitAllowingStateLoss()
        fragmentManager.executePendingTransactions()

    }

    /**
     * Confirming runs requestForLogOut before clearToken. The request reads access_token first; in
     * the reverse order it would send an empty token.
     */
    private fun showDialog(title: String) {
        //custom dialog
        val dialogs = Dialog(this)
        dialogs.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogs.setCancelable(false)
        dialogs.setContentView(R.layout.remove_dialogue)
        val body = dialogs.findViewById(R.id.body) as TextView
        body.text = title
        val yesBtn = dialogs.findViewById(R.id.yesBtn) as Button
        val noBtn = dialogs.findViewById(R.id.noBtn) as TextView
        yesBtn.setOnClickListener {
            dialogs.dismiss()

            requestForLogOut()
            clearToken()
            redirectToLogin()

        }
        noBtn.setOnClickListener {
            dialogs.dismiss()

        }
        dialogs.show()
    }

    private fun requestForLogOut() {
        // The same preference file and key are used by clearToken, so they must stay in step.
        val sharedPreferences = this.getSharedPreferences("mmbl_share_pref", Context.MODE_PRIVATE)
        val token = sharedPreferences?.getString("access_token", "").toString()
        val logoutRequest = LogoutRequest()
        logoutRequest.setDeviceInfo(getDeviceInfo())
        logoutRequest.setToken(token)
        presenter.requestForLogout(logoutRequest)
    }

    /**
     * GONE removes the toolbar from layout space rather than only hiding it; a layout without
     * toolbarRoot is ignored.
     */
    override fun hideToolbar(isHide: Boolean) {
        if (isHide) {
            val root: LinearLayout? = findViewById(toolbarRoot)
            root?.visibility = View.GONE
        } else {
            val root: LinearLayout? = findViewById(toolbarRoot)
            root?.visibility = View.VISIBLE
        }
    }

    override fun hideBottomNavigation(isHide: Boolean) {
        if (isHide) {
            val root: LinearLayout? = findViewById(layout_footer)
            root?.visibility = View.GONE
        } else {
            val root: LinearLayout? = findViewById(layout_footer)
            root?.visibility = View.VISIBLE
        }
    }

    private fun clearSessionData() {
        val sharedPreferences = this.getSharedPreferences("mmbl_share_pref", Context.MODE_PRIVATE)

        sharedPreferences?.let {
            it.edit()
                .apply {
                    putString("access_token", "")
                    putString("profileImage", "")
                    putString("password_expire_date", "")
                    putString("user_name", "")
                }.apply()

        }
        finish()
    }

    /**
     * Blanks only access_token and keeps the other keys; apply updates memory at once and writes
     * to disk in the background.
     */
    private fun clearToken() {
        val sharedPreferences = this.getSharedPreferences("mmbl_share_pref", Context.MODE_PRIVATE)

        sharedPreferences?.let {
            it.edit()
                .apply {
                    putString("access_token", "")
                }.apply()

        }
    }

    /**
     * Gathers the locale language code, the OS release, ANDROID_ID and a platform line for the
     * logout request. With made-up values the platform line is "Android, Manufacturer: M,Model: P
     * ,Sdk: 33". The spacing follows the concatenation exactly. The app version is the fixed
     * string "1.0".
     */
    fun getDeviceInfo(): DeviceInfo {

        val deviceModel = DeviceInfo()

        val language: String? = Locale.getDefault().language
        deviceModel.setAppLanguage(language);

        val os = Build.VERSION.RELEASE
        deviceModel.setPlatformVersion(os);

        val androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID);
        deviceModel.setDeviceIdentifier(androidId);


        val manufacturer: String = Build.MANUFACTURER
        val model: String = Build.MODEL
        val version: Int = Build.VERSION.SDK_INT
        val platformInfo = "Android, Manufacturer: $manufacturer," +
                "Model: $model ," +
                "Sdk: $version"
        deviceModel.setPlatformInfo(platformInfo);

        deviceModel.setAppVersion("1.0")

        return deviceModel
    }


    companion object {
        /**
         * This is an unchecked cast, so it throws ClassCastException for any activity that does
         * not extend BaseActivity.
         */
        fun of(activity: Activity): BaseActivity {
            return activity as BaseActivity
        }
    }

}
