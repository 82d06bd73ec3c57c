/*
 * Base of the sign-up steps. onCreate gives each step a presenter and attaches it, onDestroy
 * detaches it, and the presenter's replies arrive through SignUpMvpView. Most replies map to a
 * navigation hook with an empty body, so a step reacts only to the hooks it overrides. An account
 * details reply instead opens the user name step through the host's communicator.
 */
package com.belronex.features.signUp

import android.os.Bundle
import androidx.core.os.bundleOf
import app.core.di.module.ApiServiceFactory
import app.network.di.NetworkModule
import com.belronex.base.BaseFragment
import com.belronex.callBacks.CommunicatorFragmentInterface
import com.belronex.features.signUp.accountnumber.InputAccountOrCardNumberFragment
import com.belronex.features.signUp.accountnumber.SignUpMvpView
import com.belronex.features.signUp.accountnumber.SignUpPresenter
import com.belronex.features.signUp.accountnumber.SignUpPresenterFactory
import com.belronex.models.responsePojo.AccountDetailsValidationResponse
import com.belronex.utils.AppHelper
import dagger.internal.MembersInjectors
import javax.inject.Inject

/** The sign-up OTP step, under the names the user name step opens it by (card or account). */
typealias CardNumberFragment = InputCardOtpFragment
typealias AccountNumberFragment = InputCardOtpFragment

/**
 * Base of the sign-up steps: holds the sign-up presenter and turns its replies into the steps'
 * navigation hooks.
 */
open class SignUpBaseFragment : BaseFragment(), SignUpMvpView {

    @Inject
    lateinit var presenter: SignUpPresenter<SignUpMvpView>

    override fun onCreate(savedInstanceState: Bundle?) {
        // Each is check smart-casts this, so the inject overload for that exact step runs.
        // requireActivity is fine in the factory branch because onCreate runs while attached, and
        // every fragment that reaches that branch gets a presenter of its own.
        super.onCreate(savedInstanceState)
        // The fragment graph injects the steps it names; the OTP step takes a presenter from the
        // same factory.
        when (this) {
            is InputAccountOrCardNumberFragment -> fragmentComponent.inject(this)
            is InputUserNameFragment -> fragmentComponent.inject(this)
            is SignUpAccountDetailsFragment -> fragmentComponent.inject(this)
            is SignUpCardPinFragment -> fragmentComponent.inject(this)
            else -> presenter = SignUpPresenterFactory.create(
                MembersInjectors.noOp<SignUpPresenter<SignUpMvpView>>(),
                ApiServiceFactory.create(NetworkModule(requireActivity()))
            ).get()
        }
        // Runs after every branch has set the lateinit presenter; reaching this line with it unset
        // would throw.
        presenter.attachView(this)
    }

    override fun onDestroy() {
        // Detached before super.onDestroy, so the presenter lets go of this step first.
        presenter.detachView()
        super.onDestroy()
    }

    fun clearLoginSession(): SignUpPresenter<SignUpMvpView> = presenter

    /** The host, as the steps ask for it by its getter name. */
    @JvmName("getSignUpCommunicator")
    fun getMyCommunicator(): CommunicatorFragmentInterface? = myCommunicator

    // Presenter replies

    override fun onAccountNumberValidated(trackingNo: String) = showInputAccountDetailsScreen(trackingNo)

    /**
     * For example, onCardNumberValidated("T1") calls showInputCardPinScreen("T1"), which does
     * nothing unless the step overrides it.
     */
    override fun onCardNumberValidated(trackingNo: String) = showInputCardPinScreen(trackingNo)

    /**
     * The customer is known: the user name step shows the details and carries the tracking number
     * and the sign-up type ("account" or "card") on.
     */
    override fun onAccountDetailsValidated(
        trackingNo: String,
        accountType: String,
        accountDetailsValidationResponse: AccountDetailsValidationResponse
    ) {
        // bundleOf accepts the response only if it is Serializable or Parcelable and throws
        // IllegalArgumentException otherwise.
        val fragment = InputUserNameFragment()
        fragment.arguments = bundleOf(
            AppHelper.DETAILS_KEY to accountDetailsValidationResponse,
            "sign_up_tracking_no" to trackingNo,
            "account_type" to accountType
        )
        // With no communicator the call is skipped and the user name step never opens.
        myCommunicator?.onSecondToggle(fragment, true)
    }

    override fun onOtpRequested(trackingNo: String, twoFactorSessionId: String, accountType: String) =
        showOtpInputScreen(trackingNo, twoFactorSessionId, accountType)

    override fun onOtpValidated() = showSignUpCompleteScreen()

    override fun onUsernameValidated(valid: Boolean) = enableSubmitButton(valid)

    /**
     * Null when the host activity is not a SignUpView or the step is detached.
     */
    override fun getRouter(): SignUpView? = activity as? SignUpView

    // Navigation hooks the steps override

    open fun showInputAccountDetailsScreen(trackingNo: String) {}

    open fun showInputCardPinScreen(trackingNo: String) {}

    open fun showOtpInputScreen(trackingNo: String, twoFactorSessionId: String, accountType: String) {}

    open fun showSignUpCompleteScreen() {}

    open fun enableSubmitButton(buttonActive: Boolean) {}

    companion object {
        // Log tag of the steps that declare none of their own.
        const val TAG = "sign_up"
    }
}
