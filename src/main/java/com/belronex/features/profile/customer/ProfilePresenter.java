/*
 * Presenter behind the profile screens: it turns each screen request into an ApiService call and
 * each reply into a ProfileView callback. Most calls go through send, with a lambda that receives
 * the view and the response. The password policy fetch subscribes on its own, running on the io
 * scheduler and answering on the main thread. The password flow needs a fixed order:
 * setSessionToken first stores the device address, then changePassword checks the input and asks
 * for an OTP, and finally submitOtp sends the ChangePasswordModel that the view got back.
 */
package com.belronex.features.profile.customer;

import android.annotation.SuppressLint;

import com.belronex.base.BasePresenter;
import com.belronex.models.PasswordPolicyModel;
import com.belronex.models.PinChangeModel;
import com.belronex.models.profile.ChangePasswordModel;
import com.belronex.models.profile.CustomerProfileModel;
import com.belronex.models.profile.PasswordPolicyResponse;
import com.belronex.models.profile.ProfileImageRequest;
import com.belronex.models.responsePojo.BaseResponse;
import com.belronex.models.twofactor.RSATokenRequest;
import com.belronex.networkIO.ApiService;
import com.belronex.networkIO.MessageResponseSubscriber;

import java.util.regex.Pattern;

import javax.inject.Inject;

import belronex.com.R;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.jetbrains.annotations.NotNull;

/**
 * The profile calls: the customer's details and photo, the password change (policy, OTP, change)
 * and the sign-in PIN change. The screens reach it through clearLoginSession(), under the names
 * they call.
 */
@SuppressLint({"CheckResult"})
public class ProfilePresenter<V extends ProfileView> extends BasePresenter<V> {
    private final ApiService apiService;

    /** The device address the password screen handed over; it goes with the change. */
    private String ipAddress = "";

    @Inject
    public ProfilePresenter(@NotNull ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * The profile screen's opening call: fetches the customer's details for showProfileDetail.
     */
    public void dismissDialog() {
        send(apiService.requestForCustomerProfile(), (view, response) -> {
            CustomerProfileModel items = response.getItems();
            // A reply without items shows nothing.
            if (items != null) {
                view.showProfileDetail(items);
            }
        });
    }

    /**
     * Uploads the new photo (Base64 JPEG); showProfileImage follows once the server has it.
     */
    public void showCommonAlert(@NotNull final String base64Image) {
        // The lambda shows the same string that was uploaded, not anything read from the reply.
        send(apiService.uploadProfileImage(new ProfileImageRequest(base64Image)), (view, response) -> view.showProfileImage(base64Image));
    }

    /**
     * The password screen's opening call: keeps the device address for the change and fetches the
     * password policy for showPasswordPolicy.
     */
    public void setSessionToken(@NotNull String ipAddress) {
        this.ipAddress = ipAddress;
        apiService.requestForPasswordPolicy()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new MessageResponseSubscriber<PasswordPolicyResponse, V>(getMvpView()) {
                    @Override
                    public void onSuccess(@NotNull PasswordPolicyResponse response) {
                        // The view is looked up again on success and checked, so a reply that
                        // arrives after the screen has gone, or one with no items, is dropped.
                        V view = view();
                        PasswordPolicyModel items = response.getItems();
                        if (view != null && items != null) {
                            view.showPasswordPolicy(items);
                        }
                    }
                });
    }

    /**
     * The checks run in order (old password, new password, retype, match, policy); only the first
     * failing one is shown and nothing is sent. Then an OTP is requested by the chosen channel and
     * getOtpCallback gets the change to send with it.
     */
    public void changePassword(@NotNull String oldPassword, @NotNull String newPassword, @NotNull String retypePassword, @NotNull String userName, @NotNull String regex, @NotNull RSATokenRequest rsaTokenRequest) {
        if (oldPassword.isEmpty()) {
            warn(R.string.old_password_error_msg);
            return;
        } else if (newPassword.isEmpty()) {
            warn(R.string.new_password_error_msg);
            return;
        } else if (retypePassword.isEmpty()) {
            warn(R.string.retype_new_password_msg);
            return;
        } else if (!retypePassword.equals(newPassword)) {
            warn(R.string.new_and_retype_password_error_msg);
            return;
        } else if (!regex.isEmpty() && !Pattern.compile(regex).matcher(newPassword).matches()) {
            warn(R.string.password_policy_mismatch);
            return;
        }
        // The model carries the address stored by setSessionToken and the user name as given. The
        // lambda captures it, so the view only receives it once the token reply arrives.
        final ChangePasswordModel model = new ChangePasswordModel();
        model.setIpAddress(ipAddress);
        model.setOldPassword(oldPassword);
        model.setNewPassword(newPassword);
        model.setUserName(userName);
        send(apiService.requestForProfileToken(rsaTokenRequest), (view, response) -> view.getOtpCallback(response, model));
    }

    /**
     * Sends the password change with its OTP (passCode, twoFactorSessionId).
     */
    public void submitOtp(@NotNull ChangePasswordModel model) {
        send(apiService.changeProfilePassword(model), (view, response) -> {
            // Any server message is shown before the success screen, and the success hook runs
            // whether or not there was a message.
            showServerMessage(view, response);
            view.showchangePasswordSuccessScreen();
        });
    }

    // Same shape as submitOtp: sends the PIN change, shows any server message, then calls
    // showchangePinSuccess.
    public void changePin(@NotNull PinChangeModel model) {
        send(apiService.changePin(model), (view, response) -> {
            showServerMessage(view, response);
            view.showchangePinSuccess();
        });
    }


    // Null and empty custom messages are skipped, so showMessage never receives an empty string.
    private void showServerMessage(V view, BaseResponse response) {
        String message = response.getCustomMessage();
        if (message != null && !message.isEmpty()) {
            view.showMessage(message);
        }
    }

}
