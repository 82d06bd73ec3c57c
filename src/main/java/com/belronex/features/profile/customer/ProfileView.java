/*
 * Callbacks that ProfilePresenter uses to hand each profile reply back to the screen.
 * ProfileFragment gives every one an empty body, so a screen implements only the replies it shows.
 */
package com.belronex.features.profile.customer;

import com.belronex.base.MvpView;
import com.belronex.models.PasswordPolicyModel;
import com.belronex.models.profile.ChangePasswordModel;
import com.belronex.models.profile.CustomerProfileModel;
import com.belronex.models.twofactor.OnDemandTokenResponse;

import org.jetbrains.annotations.NotNull;

/**
 * The profile screens as the profile presenter answers them.
 */
public interface ProfileView extends MvpView {
    /**
     * Called only when the reply holds items.
     */
    void showProfileDetail(@NotNull CustomerProfileModel customerProfileModel);

    /**
     * The uploaded photo (Base64), once the server has stored it.
     */
    void showProfileImage(@NotNull String base64Image);

    /**
     * Skipped when the policy reply has no items or the view is gone.
     */
    void showPasswordPolicy(@NotNull PasswordPolicyModel model);

    /**
     * The OTP for a password change is on its way; model holds the change, to be sent with it.
     */
    void getOtpCallback(@NotNull OnDemandTokenResponse otpResponse, @NotNull ChangePasswordModel model);

    void showchangePasswordSuccessScreen();

    void showchangePinSuccess();
}
