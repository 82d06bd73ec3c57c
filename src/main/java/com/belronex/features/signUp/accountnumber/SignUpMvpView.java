/*
 * Callbacks a sign-up presenter uses to hand results back to its screen, one per completed step.
 * They carry values such as the tracking number, account type and two-factor session id, which the
 * presenter methods also take as arguments. getRouter may return null.
 */
package com.belronex.features.signUp.accountnumber;

import com.belronex.base.MvpView;
import com.belronex.features.signUp.SignUpView;
import com.belronex.models.responsePojo.AccountDetailsValidationResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SignUpMvpView extends MvpView {
    void onAccountDetailsValidated(@NotNull String trackingNo, @NotNull String accountType, @NotNull AccountDetailsValidationResponse accountDetailsValidationResponse);

    void onOtpRequested(@NotNull String trackingNo, @NotNull String twoFactorSessionId, @NotNull String accountType);

    void onAccountNumberValidated(@NotNull String trackingNo);

    @Nullable
    SignUpView getRouter();

    void onCardNumberValidated(@NotNull String trackingNo);

    void onOtpValidated();

    void onUsernameValidated(boolean valid);
}
