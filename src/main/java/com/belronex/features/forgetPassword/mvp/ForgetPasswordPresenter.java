package com.belronex.features.forgetPassword.mvp;

import android.annotation.SuppressLint;

import com.belronex.base.BasePresenter;
import com.belronex.models.profile.ChangePasswordModel;
import com.belronex.models.responsePojo.OtpRequestResponse;
import com.belronex.networkIO.ApiService;
import com.belronex.networkIO.RequestBodyFactory;


import javax.inject.Inject;

import belronex.com.R;

import org.jetbrains.annotations.NotNull;

/**
 * Forgotten password in two calls: identify the customer (user name, date of birth, e-mail,
 * mobile) and have an OTP sent, then send that OTP with the new password.
 */
@SuppressLint({"CheckResult"})
public class ForgetPasswordPresenter<V extends ForgetPasswordDataView> extends BasePresenter<V> {
    private final ApiService apiService;

    @Inject
    public ForgetPasswordPresenter(@NotNull ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * otpType is the channel the OTP goes by (AppHelper SMS, EMAIL or BOTH); dob is dd-MM-yyyy.
     */
    public void requestForOtp(@NotNull String userName, @NotNull String dob, @NotNull String email, @NotNull String mobileNumber, int otpType, @NotNull String ipAddress) {
        send(apiService.requestForForgotPasswordOtp(RequestBodyFactory.createCustomerDetailsRequest(otpType, dob, email, ipAddress, mobileNumber, userName)), (view, response) -> {
            OtpRequestResponse items = response.getItems();
            if (items != null) {
                view.onOtpSent(items.getTfSessionId());
            }
        });
    }

    /**
     * The checks run in order (new password, retype, match); only the first failing one is
     * shown and nothing is sent.
     */
    public void resetPassword(@NotNull String userName, @NotNull String twoFactorSessionId, @NotNull String passCode, @NotNull String newPassword, @NotNull String retypePassword, @NotNull String ipAddress) {
        if (newPassword.isEmpty()) {
            warn(R.string.new_password_error_msg);
            return;
        } else if (retypePassword.isEmpty()) {
            warn(R.string.retype_new_password_msg);
            return;
        } else if (!retypePassword.equals(newPassword)) {
            warn(R.string.new_and_retype_password_error_msg);
            return;
        }
        ChangePasswordModel model = new ChangePasswordModel();
        model.setUserName(userName);
        model.setNewPassword(newPassword);
        model.setIpAddress(ipAddress);
        model.setTwoFactorSessionId(twoFactorSessionId);
        model.setPassCode(passCode);
        send(apiService.requestForPasswordReset(model), (view, response) -> view.onPasswordReset(response.getCustomMessage()));
    }


}
