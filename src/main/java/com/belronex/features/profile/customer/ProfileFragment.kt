/*
 * Base fragment for the profile screens that ties the presenter to the fragment's lifetime:
 * onCreate injects the presenter and then attaches this fragment as its view, and onDestroy
 * detaches it. Every presenter reply has an empty body here, so each screen overrides only the
 * replies it shows.
 */
package com.belronex.features.profile.customer

import android.os.Bundle
import com.belronex.base.BaseFragment
import com.belronex.models.PasswordPolicyModel
import com.belronex.models.profile.ChangePasswordModel
import com.belronex.models.profile.CustomerProfileModel
import com.belronex.models.twofactor.OnDemandTokenResponse
import javax.inject.Inject

/** The profile screens' name for their base. */
typealias ProfileBaseFragment = ProfileFragment

/**
 * Base of the profile screens (customer profile, change password and its OTP, change PIN): holds
 * the profile presenter, which the screens reach as clearLoginSession().
 */
open class ProfileFragment : BaseFragment(), ProfileView {

    @Inject
    lateinit var presenter: ProfilePresenter<ProfileView>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The static type here is ProfileFragment, so this overload is used for every subclass. It
        // must run before attachView, because reading the lateinit presenter while unset throws.
        fragmentComponent.inject(this)
        presenter.attachView(this)
    }

    override fun onDestroy() {
        // Detaching before super.onDestroy means the presenter drops this fragment as its view
        // before the fragment is torn down.
        presenter.detachView()
        super.onDestroy()
    }

    fun clearLoginSession(): ProfilePresenter<ProfileView> = presenter

    /** Reloads the stored profile photo ("profileImage"). */
    fun loadProfileImage() = changeProfileImage()

    // Presenter replies the screens override

    override fun showProfileDetail(customerProfileModel: CustomerProfileModel) {}

    override fun showProfileImage(base64Imae: String) {}

    override fun showPasswordPolicy(model: PasswordPolicyModel) {}

    override fun getOtpCallback(otpResponse: OnDemandTokenResponse, model: ChangePasswordModel) {}

    override fun showchangePasswordSuccessScreen() {}

    override fun showchangePinSuccess() {}
}
