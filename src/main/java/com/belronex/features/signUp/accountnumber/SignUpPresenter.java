/*
 * Sends each sign-up step to ApiService and reports the outcome to a view held only through a weak
 * reference. Every public method follows one pattern. When the view is present, it checks that the
 * view is online, or shows a no-internet message and stops. It then builds a request body with
 * RequestBodyFactory, runs the call on the IO scheduler and handles the result on the Android main
 * thread. No request is chained to another here; each callback leaves the next step to the view.
 * The only state is the injected ApiService.
 */
package com.belronex.features.signUp.accountnumber;

import android.annotation.SuppressLint;

import com.belronex.base.BasePresenter;
import com.belronex.models.AccountDetailsValidationBaseResponse;
import com.belronex.models.responsePojo.AccountDetailsValidationResponse;
import com.belronex.models.responsePojo.AccountOrCardNumberValidationResponse;
import com.belronex.models.responsePojo.BaseResponse;
import com.belronex.models.responsePojo.OtpRequestBaseResponse;
import com.belronex.models.responsePojo.OtpRequestResponse;
import com.belronex.models.signup.AccountOrCardNumberValidationBaseResponse;
import com.belronex.networkIO.ApiService;
import com.belronex.networkIO.MessageResponseSubscriber;
import com.belronex.networkIO.RequestBodyFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.Date;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import belronex.com.R;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The value returned by subscribeWith is discarded in each method, and this annotation silences
 * the Android lint check that flags such unused results.
 */
@SuppressLint({"CheckResult"})
public final class SignUpPresenter<V extends SignUpMvpView> extends BasePresenter<V> implements SignUpMvpPresenter<V> {
    // Set once by the injected constructor and shared by all five requests; the class keeps no
    // other state.
    private ApiService apiService;

    @Inject
    public SignUpPresenter(@NotNull ApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void validateAccountDetails(@NotNull Date dob, @NotNull String emailAddress, @NotNull String ipAddress, @NotNull String mobileNumber, @NotNull String pinNumber, @NotNull String trackingNo, @NotNull String accountType, @NotNull String yearMonth) {
        RequestBody requestBody;
        // The view is reached through a weak reference. If the reference or the view is gone, the
        // online check is skipped and the request is still sent, with no loading indicator shown.
        WeakReference<V> reference = getMvpView();
        if (reference != null) {
            V mvpView = reference.get();
            if (mvpView != null) {
                if (mvpView.isOnline()) {
                    mvpView.showLoading();
                }
                else {
                    // When offline, the message is shown and the method returns before any request
                    // body is built, so no callback follows.
                    mvpView.showMessage(mvpView.getMessageText(R.string.message_no_internet));
                    return;
                }
            }
        }
        // Account holders send their personal details, card holders only the PIN and expiry
        if (Intrinsics.areEqual(accountType, "account")) {
            // Intrinsics.areEqual is a null-tolerant equals, so only the exact lower-case string
            // matches; "Account" or "card" both fall to the PIN request below.
            requestBody = RequestBodyFactory.createCardActivationRequest(dob, emailAddress, ipAddress, mobileNumber, pinNumber, trackingNo, yearMonth);
        }
        else {
            // Date of birth, email and mobile number are not sent on this path; only IP address,
            // PIN, tracking number and yearMonth are.
            requestBody = RequestBodyFactory.createPinVerificationRequest(ipAddress, pinNumber, trackingNo, yearMonth);
        }
        // subscribeOn runs the network call on the IO scheduler and observeOn delivers the result
        // on the main thread, so onSuccess can touch the view directly. Only onSuccess is
        // overridden; other outcomes are left to MessageResponseSubscriber, which is also given
        // the view reference.
        this.apiService.requestToValidateAccountDetails(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new MessageResponseSubscriber<AccountDetailsValidationBaseResponse, V>(getMvpView()) {
            @Override
            public void onSuccess(@NotNull AccountDetailsValidationBaseResponse response) {
                // The view is looked up again instead of reusing mvpView because it may have been
                // collected while the request ran. Loading is hidden before any result check, so
                // it goes away even when no callback follows.
                WeakReference<V> viewReference = SignUpPresenter.this.getMvpView();
                if (viewReference != null) {
                    V view = viewReference.get();
                    if (view != null) {
                        view.hideLoading();
                    }
                }
                AccountDetailsValidationResponse result = response.getItems();
                // A response without items ends here: loading is hidden but
                // onAccountDetailsValidated is never called.
                if (result != null) {
                    WeakReference<V> resultReference = SignUpPresenter.this.getMvpView();
                    if (resultReference != null) {
                        V view = resultReference.get();
                        if (view != null) {
                            // trackingNo and accountType are the caller's own arguments, captured
                            // by the anonymous class, not values read from the response.
                            view.onAccountDetailsValidated(trackingNo, accountType, result);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void requestForOtp(@NotNull String customerName, int otpResponseType, @NotNull String trackingNo, @NotNull String ipAddress, @NotNull String accountType) {
        WeakReference<V> reference = getMvpView();
        if (reference != null) {
            V mvpView = reference.get();
            if (mvpView != null) {
                if (mvpView.isOnline()) {
                    mvpView.showLoading();
                }
                else {
                    mvpView.showMessage(mvpView.getMessageText(R.string.message_no_internet));
                    return;
                }
            }
        }
        // accountType is not part of the OTP request; it is only carried through to
        // onOtpRequested.
        this.apiService.requestForOtp(RequestBodyFactory.createOtpRequest(customerName, otpResponseType, trackingNo, ipAddress)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new MessageResponseSubscriber<OtpRequestBaseResponse, V>(getMvpView()) {
            @Override
            public void onSuccess(@NotNull OtpRequestBaseResponse response) {
                WeakReference<V> viewReference = SignUpPresenter.this.getMvpView();
                if (viewReference != null) {
                    V view = viewReference.get();
                    if (view != null) {
                        view.hideLoading();
                    }
                }
                OtpRequestResponse result = response.getItems();
                if (result != null) {
                    WeakReference<V> resultReference = SignUpPresenter.this.getMvpView();
                    if (resultReference != null) {
                        V view = resultReference.get();
                        if (view != null) {
                            // The two-factor session id comes from the response's getTfSessionId,
                            // while trackingNo and accountType are echoed from the arguments.
                            view.onOtpRequested(trackingNo, result.getTfSessionId(), accountType);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void searchUsername(@NotNull String customerName, @NotNull String ipAddress, @NotNull String trackingNo) {
        WeakReference<V> reference = getMvpView();
        if (reference != null) {
            V mvpView = reference.get();
            // Unlike the other methods, no loading indicator is shown before this request. An
            // online view just proceeds, and an offline one gets the no-internet message and no
            // request is sent.
            if (mvpView != null && !mvpView.isOnline()) {
                mvpView.showMessage(mvpView.getMessageText(R.string.message_no_internet));
                return;
            }
        }
        this.apiService.requestToValidateUsername(RequestBodyFactory.createCustomerLookupRequest(customerName, ipAddress, trackingNo)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new MessageResponseSubscriber<BaseResponse, V>(getMvpView()) {
            @Override
            public void onSuccess(@NotNull BaseResponse response) {
                WeakReference<V> viewReference = SignUpPresenter.this.getMvpView();
                if (viewReference != null) {
                    V view = viewReference.get();
                    if (view != null) {
                        view.hideLoading();
                    }
                }
                // Only response code 100 counts as a valid username
                if (response.getResponseCode() == 100) {
                    WeakReference<V> resultReference = SignUpPresenter.this.getMvpView();
                    if (resultReference != null) {
                        V view = resultReference.get();
                        if (view != null) {
                            view.onUsernameValidated(true);
                        }
                    }
                }
                else {
                    WeakReference<V> resultReference = SignUpPresenter.this.getMvpView();
                    if (resultReference != null) {
                        V view = resultReference.get();
                        if (view != null) {
                            view.onUsernameValidated(false);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void validateAccountOrCardNumber(@NotNull String accountNumber, @NotNull String cardNumber, int accountType, @NotNull String ipAddress, @NotNull String clientId, @Nullable String token, int registrationType) {
        WeakReference<V> reference = getMvpView();
        if (reference != null) {
            V mvpView = reference.get();
            if (mvpView != null) {
                if (mvpView.isOnline()) {
                    mvpView.showLoading();
                }
                else {
                    mvpView.showMessage(mvpView.getMessageText(R.string.message_no_internet));
                    return;
                }
            }
        }
        // token may be null and is passed to createCardLinkRequest as given; accountType and
        // registrationType go in as ints.
        this.apiService.requestToValidateAccountOrCardNumber(RequestBodyFactory.createCardLinkRequest(accountNumber, cardNumber, accountType, ipAddress, clientId, token, registrationType)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new MessageResponseSubscriber<AccountOrCardNumberValidationBaseResponse, V>(getMvpView()) {
            @Override
            public void onSuccess(@NotNull AccountOrCardNumberValidationBaseResponse response) {
                WeakReference<V> viewReference = SignUpPresenter.this.getMvpView();
                if (viewReference != null) {
                    V view = viewReference.get();
                    if (view != null) {
                        view.hideLoading();
                    }
                }
                AccountOrCardNumberValidationResponse result = response.getItems();
                // With no items, the method stops after hiding loading and neither validated
                // callback runs.
                if (result != null) {
                    // Account type 1 is an account number, anything else a card number
                    if (accountType == 1) {
                        WeakReference<V> resultReference = SignUpPresenter.this.getMvpView();
                        if (resultReference != null) {
                            V view = resultReference.get();
                            if (view != null) {
                                // Here the tracking number comes from the response rather than
                                // from the caller, since this method has no tracking number
                                // argument; the other methods take it as a parameter.
                                view.onAccountNumberValidated(result.getTrackingNo());
                            }
                        }
                    }
                    else {
                        WeakReference<V> resultReference = SignUpPresenter.this.getMvpView();
                        if (resultReference != null) {
                            V view = resultReference.get();
                            if (view != null) {
                                // For example, accountType 2, or 0, lands here and reports the
                                // tracking number as a card-number result.
                                view.onCardNumberValidated(result.getTrackingNo());
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void requestForOtpValidation(@NotNull String passCode, @NotNull String twoFactorSessionId, @NotNull String trackingNo, @NotNull String ipAddress) {
        WeakReference<V> reference = getMvpView();
        if (reference != null) {
            V mvpView = reference.get();
            if (mvpView != null) {
                if (mvpView.isOnline()) {
                    mvpView.showLoading();
                }
                else {
                    mvpView.showMessage(mvpView.getMessageText(R.string.message_no_internet));
                    return;
                }
            }
        }
        this.apiService.requestForOtpValidation(RequestBodyFactory.createTwoFactorVerifyRequest(passCode, twoFactorSessionId, trackingNo, ipAddress)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new MessageResponseSubscriber<BaseResponse, V>(getMvpView()) {
            @Override
            public void onSuccess(@NotNull BaseResponse response) {
                WeakReference<V> viewReference = SignUpPresenter.this.getMvpView();
                if (viewReference != null) {
                    V view = viewReference.get();
                    if (view != null) {
                        view.hideLoading();
                    }
                }
                // No response code or items are checked: every response that reaches onSuccess is
                // reported as a validated OTP.
                WeakReference<V> resultReference = SignUpPresenter.this.getMvpView();
                if (resultReference != null) {
                    V view = resultReference.get();
                    if (view != null) {
                        view.onOtpValidated();
                    }
                }
            }
        });
    }
}
