/*
 * Declares the sign-up operations a presenter offers a SignUpMvpView: looking up a username,
 * checking an account or card number, checking account details, and requesting and verifying a
 * one-time passcode. Every method returns void, so outcomes reach the view through its callbacks.
 */
package com.belronex.features.signUp.accountnumber;

import com.belronex.base.MvpPresenter;

import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SignUpMvpPresenter<V extends SignUpMvpView> extends MvpPresenter<V> {
    void requestForOtp(@NotNull String customerName, int otpResponseType, @NotNull String trackingNo, @NotNull String ipAddress, @NotNull String accountType);

    void requestForOtpValidation(@NotNull String passCode, @NotNull String twoFactorSessionId, @NotNull String trackingNo, @NotNull String ipAddress);

    void validateAccountDetails(@NotNull Date dob, @NotNull String emailAddress, @NotNull String ipAddress, @NotNull String mobileNumber, @NotNull String pinNumber, @NotNull String trackingNo, @NotNull String accountType, @NotNull String yearMonth);

    /**
     * token is the only parameter here that may be null.
     */
    void validateAccountOrCardNumber(@NotNull String accountNumber, @NotNull String cardNumber, int accountType, @NotNull String ipAddress, @NotNull String clientId, @Nullable String token, int registrationType);

    void searchUsername(@NotNull String customerName, @NotNull String ipAddress, @NotNull String trackingNo);
}
