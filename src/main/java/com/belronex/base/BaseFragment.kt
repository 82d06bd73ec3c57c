/*
 * Gives fragments a common base that implements the BaseMvpView contract with toasts, a
 * non-cancelable loading dialog, network and Wi-Fi address lookups, and redirects to
 * LoginActivity. onCreate must run before showLoadingDialog or dismissLoadingDialog, because the
 * dialog property throws until onCreate assigns it. onViewCreated calls changeProfileImage, so
 * each view creation reads the cached profile image. The action bar setters bind the left, right
 * and mid icons to open click handlers that subclasses may override; the right one leads through a
 * confirmation dialog to logOut, which clears the stored session before restarting at
 * LoginActivity. Most navigation helpers share one flag set that clears the task, so the started
 * activity becomes its root.
 */
package com.belronex.base

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.text.format.Formatter
import android.util.Base64
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.belronex.callBacks.CommunicatorFragmentInterface
import com.belronex.com.weiwangcn.betterspinner.library.BetterSpinner
import com.belronex.features.PreLoginDashboardActivity
import com.belronex.features.login.LoginActivity
import app.di.component.AppComponentImpl as DaggerFragmentComponent
import app.di.component.FragmentComponent
import app.core.di.module.FragmentModule
import app.network.di.NetworkModule
import com.belronex.models.login.DeviceInfo
import com.orhanobut.logger.Logger
import dmax.dialog.SpotsDialog
import belronex.com.R
import java.util.Locale
import kotlin.properties.Delegates

open class BaseFragment() : Fragment(), BaseMvpView {

    /**
     * Delegates.notNull makes any read before onCreate assigns it throw IllegalStateException, so
     * the show and dismiss helpers depend on onCreate having run first.
     */
    var dialog: AlertDialog by Delegates.notNull<AlertDialog>()

    /**
     * Built on first access and then cached; both activity!! calls throw if the fragment is not
     * attached at that moment, and the host activity is passed to BaseActivity.of to reach its
     * activity component.
     */
    val fragmentComponent: FragmentComponent by lazy {
        DaggerFragmentComponent
            .builder()
            .setFragmentModule(FragmentModule(this))
            .setNetworkModule(NetworkModule(activity!!))
            .setActivityComponent(BaseActivity.of(activity!!).activityComponent)
            .build()
    }

    /**
     * Stays null when the host does not implement CommunicatorFragmentInterface, so callers must
     * null-check it.
     */
    var myCommunicator: CommunicatorFragmentInterface? = null

    // Accounts (statement screen) and More (ATM screen): the host activity, null while detached.
    val mActivity: BaseActivity?
        get() = activity as? BaseActivity

    override fun onAttach(context: Activity?) {
        super.onAttach(context)
        try {
            // A host that does not implement the interface raises ClassCastException, which is
            // caught and ignored, leaving myCommunicator unchanged.
            myCommunicator = context as CommunicatorFragmentInterface?
        } catch (e: ClassCastException) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created from the host activity, so the fragment must already be attached;
        // setCancelable(false) keeps back presses from hiding it while work runs.
        dialog =
            SpotsDialog(
                activity,
                R.style.LoadingDialog
            )
        dialog.setCancelable(false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs again on every view creation, including when the fragment returns from the back
        // stack.
        changeProfileImage()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Load profile image if available
     */
    protected fun changeProfileImage() {
        val image = getProfileImage()
        // An empty string, whether nothing was saved or clearLoginSession reset it, skips
        // decoding.
        if (!TextUtils.isEmpty(image)) {
            // Base64.DEFAULT expects standard Base64 text; decodeByteArray returns null when the
            // bytes are not an image format it recognizes.
            val decodedString = Base64.decode(image, Base64.DEFAULT)
            val decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
        }
    }

    //get cache images
    private fun getProfileImage(): String {
        // Reads the same preferences file and key that clearLoginSession resets to an empty
        // string; the default is also empty when nothing was saved.
        val sharePref =
            context?.getSharedPreferences(
                "mmbl_share_pref",
                Context.MODE_PRIVATE
            )
        return sharePref?.getString("profileImage", "")!!
    }

    fun pxFromDp(dp: Float): Float {
        // Multiplies by the screen density, e.g. 16dp on a density of 2.0 gives 32px.
        return dp * resources.displayMetrics.density
    }

    /**
     * Action bar helpers
     */
    fun setActionBarTitle(title: String) {
        // Has no effect when the view is not created yet or the layout lacks this TextView.
        val textView = view?.findViewById<TextView>(R.id.tv_action_bar_title)
        textView?.text = title

    }

    fun setActionBarLeftIcon(id: Int) {
        // requireView throws before onCreateView or after onDestroyView, and a missing id also
        // ends in an exception; both are logged instead of propagating.
        try {
            requireView().findViewById<AppCompatImageView>(R.id.iv_navigation_left)
                .setImageResource(id)
            val imageView = requireView().findViewById<AppCompatImageView>(R.id.iv_navigation_left)

            // The listener calls the open handler, so subclasses change the behaviour by
            // overriding OnActionBarLeftIconClick rather than rebinding the click.
            imageView.setOnClickListener {
                OnActionBarLeftIconClick()
            }
        } catch (ex: Exception) {
            Logger.e("Action bar Left Icon Error: ${ex.message}")
        }

    }

    /**
     * Same pattern as the left icon, bound to iv_navigation_right and OnActionBarRightIconClick.
     */
    fun setActionBarRightIcon(id: Int) {
        try {
            requireView().findViewById<AppCompatImageView>(R.id.iv_navigation_right)
                .setImageResource(id)
            val imageView =
                requireView().findViewById<AppCompatImageView>(R.id.iv_navigation_right)

            imageView.setOnClickListener {
                OnActionBarRightIconClick()
            }
        } catch (ex: Exception) {
            Logger.e("Action bar Right Icon Error: ${ex.message}")
        }

    }

    /**
     * Same pattern again, bound to iv_navigation_mid and OnActionBarMidIconClick.
     */
    fun setActionBarMidIcon(id: Int) {
        try {

            requireView().findViewById<AppCompatImageView>(R.id.iv_navigation_mid)
                .setImageResource(id)
            val imageView = requireView().findViewById<AppCompatImageView>(R.id.iv_navigation_mid)

            imageView.setOnClickListener {
                OnActionBarMidIconClick()
            }

        } catch (ex: Exception) {
            Logger.e("Action bar Mid Icon Error: ${ex.message}")
        }

    }

    open fun OnActionBarLeftIconClick() {
        // Hides the soft keyboard first, then hands the back action to the activity.
        closeKeyboard()
        activity?.onBackPressed()
    }

    open fun OnActionBarRightIconClick() {
        closeKeyboard()
        // The default right action is logout, confirmed through showDialog before any session data
        // is cleared.
        showDialog("Do you want to logout?")
    }

    open fun OnActionBarMidIconClick() {
        closeKeyboard()
        val intent: Intent = Intent(activity!!, PreLoginDashboardActivity::class.java)
        // Starts PreLoginDashboardActivity in a fresh task, so back cannot return to screens
        // opened before it; activity!! throws if the fragment is detached.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    override fun isNetworkAvailable(): Boolean {
        // Returns false when detached; activeNetworkInfo is null when there is no default network,
        // which also gives false.
        activity?.let {
            val connectivityManager = it
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo
            return networkInfo != null && networkInfo.isConnectedOrConnecting
        }
        return false
    }

    override fun showLoadingDialog() {
        // The isShowing check avoids calling show on a dialog already on screen.
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    override fun dismissLoadingDialog() {
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
    }

    override fun showErrorMessage(message: String) {
        // Checked first because requireActivity throws when detached; the three message methods
        // differ only by name and each shows a short toast.
        if (activity != null) {
            Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun showWarningMessage(message: String) {
        if (activity != null) {
            Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun showSuccessMessage(message: String) {
        if (activity != null) {
            Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun getResourceText(id: Int): String {
        // An empty string here means the fragment is detached, not that the resource is missing;
        // an unknown id still throws Resources.NotFoundException.
        activity?.let {
            return it.resources.getString(id)
        }
        return ""
    }

    override fun redirectToLogin() {
        // Unlike logOut, this leaves the stored token and profile image untouched.
        activity?.let {
            val intent: Intent = Intent(it, LoginActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
        }
    }
    private fun logOut() {
        activity?.let {
            // clearLoginSession runs before the new task starts, so LoginActivity reads the
            // emptied token from the preferences.
            clearLoginSession()
            val intent: Intent = Intent(it, LoginActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
        }
    }
    /**
     * Logout dialogue related
     */
    private fun showDialog(title: String) {
        // Uses the remove_dialogue layout and is not cancelable, so only the yes or no button
        // closes it; yes dismisses and then logs out.
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.remove_dialogue)
        val body = dialog.findViewById<TextView>(R.id.body)
        body.text = title
        val yesBtn = dialog.findViewById<Button>(R.id.yesBtn)
        val noBtn = dialog.findViewById<TextView>(R.id.noBtn)
        yesBtn.setOnClickListener {
            dialog.dismiss()
            logOut()
        }
        noBtn.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    private fun clearLoginSession() {
        activity?.let {
            val sharePref =
                it.getSharedPreferences(
                    "mmbl_share_pref",
                    Context.MODE_PRIVATE
                )
            // Both values are overwritten with empty strings rather than removed, which
            // getProfileImage treats the same as absent; apply writes to disk in the background.
            val editor = sharePref?.edit()
            editor?.putString("access_token", "")
            editor?.putString("profileImage", "")
            editor?.apply()
        }
    }

    override fun getIpAddress(): String {
        activity?.let {
            val wm = it.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            // formatIpAddress turns the little-endian int into dotted form; with Wi-Fi
            // disconnected the address is 0, giving 0.0.0.0.
            val ip = Formatter.formatIpAddress(wm.connectionInfo.ipAddress)
            return ip
        }
        return ""
    }
    override fun authFiledDashboard(message: String) {
        // Shows the message as a toast first, then sends the user to LoginActivity in a cleared
        // task, as redirectToLogin does.
        showErrorMessage(message)
        activity?.let {
            val intent: Intent = Intent(it, LoginActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
        }
    }

    fun gotoNewActivityWithClearActivity(activityClass: Class<*>) {
        if (activity != null) {
            // Compares simple class names, so a request for the host's own class does nothing.
            if (activity?.javaClass?.simpleName != activityClass.simpleName) {
                val intent: Intent = Intent(activity, activityClass)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
            }
        }
    }

    protected fun gotoNewActivityWithOutChecking(activityClass: Class<*>, bundle: Bundle) {
        if (activity != null) {
            // Starts even when the target is the current activity, and copies the bundle's extras
            // onto the intent.
            val intent: Intent = Intent(activity, activityClass)
            intent.putExtras(bundle)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
        }
    }

    protected fun gotoNewActivity(activityClass: Class<*>) {
        if (activity != null) {
            // No flags, so the new activity is pushed on top and back returns to this screen.
            val intent: Intent = Intent(activity, activityClass)
            startActivity(intent)
        }
    }

    protected fun gotoNewActivityWithClearActivity(activityClass: Class<*>, bundle: Bundle) {
        if (activity != null) {
            // Compares the Class objects themselves, unlike the one-argument overload, which
            // compares simple names.
            if (activity!!.javaClass != activityClass) {
                val intent: Intent = Intent(activity, activityClass)
                intent.putExtras(bundle)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
            }
        }
    }

    fun clearFragmentAllBackStack() {
        if (fragmentManager != null) {
            // A null name with POP_BACK_STACK_INCLUSIVE pops every entry; popBackStack is
            // asynchronous, so the pops happen on the manager's next pass.
            fragmentManager!!.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    /**
     * Utility Methods
     */
    fun closeKeyboard() {
        try {
            // The focused view supplies the window token; with nothing focused there is nothing to
            // hide, and requireActivity throwing when detached is absorbed by the catch.
            val view = requireActivity().currentFocus
            if (view != null) {
                val inputManager =
                    requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.hideSoftInputFromWindow(view.windowToken, 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun initializeBetterSpinner(spinner: BetterSpinner) {
        // A single empty entry gives the spinner an adapter before real data arrives; activity!!
        // throws when detached.
        val hintText = arrayOf("")
        val spinnerArray =
            ArrayAdapter(
                activity!!, android.R.layout.simple_dropdown_item_1line, hintText
            )
        spinner.setAdapter(spinnerArray)
    }

    fun resetData(list: ArrayList<*>, recyclerView: RecyclerView) {
        // Empties the caller's list in place, so an adapter wrapping the same list sees zero
        // items; without an attached adapter only the list changes.
        list.clear()
        if (recyclerView != null && recyclerView.adapter != null) {
            recyclerView.adapter!!.notifyDataSetChanged()
        }
    }

    fun getDeviceInfo(): DeviceInfo {
        //App version,Platfrom version,Device Info,Device Identifier, Language
        val deviceModel = DeviceInfo()
        val cdt = Locale.getDefault()
        val language = cdt.language
        deviceModel.setAppLanguage(language)
        deviceModel.setPlatformVersion(Build.VERSION.RELEASE)
        // ANDROID_ID is a 64-bit value as a hex string, scoped per app signing key on Android 8.0
        // and later.
        val deviceId = Settings.Secure.getString(activity?.contentResolver, Settings.Secure.ANDROID_ID)
        deviceModel.setDeviceIdentifier(deviceId)
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        val deviceSdk = Build.VERSION.SDK_INT
        // For SDK 33, for example, the string ends with ",Sdk: 33"; the spacing around commas is
        // exactly as written here.
        deviceModel.setPlatformInfo("Android, Manufacturer: $manufacturer,Model: $model ,Sdk: $deviceSdk")
        // The version is the fixed text 1.0, not read from the package.
        deviceModel.setAppVersion("1.0")
        return deviceModel
    }

    fun showCommonAlert(title: String) {
        // A one-button info dialog on the beneficiary_dialogue layout; the yes button only
        // dismisses it.
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.beneficiary_dialogue)
        val body = dialog.findViewById<TextView>(R.id.body)
        body.text = title
        val yesBtn = dialog.findViewById<Button>(R.id.yesBtn)
        yesBtn.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    fun showCommonWithCallBackDialog(title: String) {
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.beneficiary_dialogue)
        val body = dialog.findViewById<TextView>(R.id.body)
        body.text = title
        val yesBtn = dialog.findViewById<Button>(R.id.yesBtn)
        yesBtn.setOnClickListener {
            // gotoDestination runs before dismiss, so an override that opens another screen does
            // so while the dialog is still showing.
            gotoDestination()
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Empty by default; subclasses override it to react to the yes button of
     * showCommonWithCallBackDialog.
     */
    open fun gotoDestination() {

    }

    // More: the log tag the success screens use.
    fun logTag(): String = javaClass.simpleName


}
