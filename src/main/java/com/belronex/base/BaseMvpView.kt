/*
 * Maps the generic MvpView calls presenters make onto the methods the base screens implement.
 * Every override is a one-line forward, so a screen that implements the abstract methods gets the
 * whole MvpView contract. Some pairs reach the same method: getMessageText and getResourceText,
 * and dismissDialog and hideLoading both end in dismissLoadingDialog.
 */
package com.belronex.base

/**
 * What the base activity and fragment do for their screens. The presenters' MvpView calls land
 * on these under the names the presenters use.
 */
interface BaseMvpView : MvpView {
    fun isNetworkAvailable(): Boolean
    fun showLoadingDialog()
    fun dismissLoadingDialog()
    fun showErrorMessage(message: String)
    fun showWarningMessage(message: String)
    fun showSuccessMessage(message: String)
    fun getResourceText(id: Int): String
    fun redirectToLogin()
    fun getIpAddress(): String
    fun authFiledDashboard(message: String)

    override fun getMessageText(resId: Int): String = getResourceText(resId)

    // The "session token" the presenters send with a request is the device's IP address.
    override fun getSessionToken(): String = getIpAddress()

    // Code 1102 hands the server's message here: the session is over.
    override fun setSessionToken(str: String) = authFiledDashboard(str)

    override fun isOnline(): Boolean = isNetworkAvailable()

    override fun showLoading() = showLoadingDialog()

    override fun hideLoading() = dismissLoadingDialog()

    override fun dismissDialog() = dismissLoadingDialog()

    override fun showError(str: String) = showErrorMessage(str)

    override fun showWarning(str: String) = showWarningMessage(str)

    override fun showMessage(str: String) = showSuccessMessage(str)
}
