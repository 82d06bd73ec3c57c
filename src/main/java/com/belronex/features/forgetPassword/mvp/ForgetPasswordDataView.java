package com.belronex.features.forgetPassword.mvp;

import com.belronex.base.MvpView;

import org.jetbrains.annotations.NotNull;

/**
 * The forgotten-password screen as its presenter answers it.
 */
public interface ForgetPasswordDataView extends MvpView {
    /**
     * The customer is identified and an OTP is on its way; the reset must send this session id
     * back with the OTP.
     */
    void onOtpSent(@NotNull String twoFactorSessionId);

    /**
     * The new password is set; message is the server's text.
     */
    void onPasswordReset(@NotNull String message);
}
