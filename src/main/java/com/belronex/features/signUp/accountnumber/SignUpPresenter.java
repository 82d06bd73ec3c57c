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

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import belronex.com.R;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(bv = {1, 0, 3}, d1 = "\08\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\b\n\u0002\b\t\n\u0002\u0018\u0002\n\u0002\b\u000b\b\u0007\u0018\0*\b\b\0\u0010\u0001*\u00020\u00022\b\u0012\u0004\u0012\u0002H\u00010\u00032\b\u0012\u0004\u0012\u0002H\u00010\u0004B\u000f\b\u0007\u0012\u0006\u0010\u0005\u001a\u00020\u0006\u00a2\u0006\u0002\u0010\u0007J0\u0010\b\u001a\u00020\t2\u0006\u0010\n\u001a\u00020\u000b2\u0006\u0010\f\u001a\u00020\r2\u0006\u0010\u000e\u001a\u00020\u000b2\u0006\u0010\u000f\u001a\u00020\u000b2\u0006\u0010\u0010\u001a\u00020\u000bH\u0016J(\u0010\u0011\u001a\u00020\t2\u0006\u0010\u0012\u001a\u00020\u000b2\u0006\u0010\u0013\u001a\u00020\u000b2\u0006\u0010\u000e\u001a\u00020\u000b2\u0006\u0010\u000f\u001a\u00020\u000bH\u0016J \u0010\u0014\u001a\u00020\t2\u0006\u0010\n\u001a\u00020\u000b2\u0006\u0010\u000f\u001a\u00020\u000b2\u0006\u0010\u000e\u001a\u00020\u000bH\u0016JH\u0010\u0015\u001a\u00020\t2\u0006\u0010\u0016\u001a\u00020\u00172\u0006\u0010\u0018\u001a\u00020\u000b2\u0006\u0010\u000f\u001a\u00020\u000b2\u0006\u0010\u0019\u001a\u00020\u000b2\u0006\u0010\u001a\u001a\u00020\u000b2\u0006\u0010\u000e\u001a\u00020\u000b2\u0006\u0010\u0010\u001a\u00020\u000b2\u0006\u0010\u001b\u001a\u00020\u000bH\u0016JB\u0010\u001c\u001a\u00020\t2\u0006\u0010\u001d\u001a\u00020\u000b2\u0006\u0010\u001e\u001a\u00020\u000b2\u0006\u0010\u0010\u001a\u00020\r2\u0006\u0010\u000f\u001a\u00020\u000b2\u0006\u0010\u001f\u001a\u00020\u000b2\b\u0010 \u001a\u0004\u0018\u00010\u000b2\u0006\u0010!\u001a\u00020\rH\u0016R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\"", d2 = {"Lcom/belronex/features/signUp/inputAccountOrCardNumber/SignUpFragmentPresenter;", "V", "Lcom/belronex/features/signUp/inputAccountOrCardNumber/SignUpFragmentMvpView;", "Lcom/belronex/base/BasePresenter;", "Lcom/belronex/features/signUp/inputAccountOrCardNumber/SignUpFragmentMvpPresenter;", "apiService", "Lcom/belronex/networkIO/ApiService;", "(Lcom/belronex/networkIO/ApiService;)V", "requestForOtp", "", "customerName", "", "otpResponseType", "", "trackingNo", "ipAddress", "accountType", "requestForOtpValidation", "passCode", "twoFactorSessionId", "searchUsername", "validateAccountDetails", "dob", "Ljava/util/Date;", "emailAddress", "mobileNumber", "pinNumber", "yearMonth", "validateAccountOrCardNumber", "accountNumber", "cardNumber", "clientId", "token", "registrationType", "app_debug"}, k = 1, mv = {1, 1, 15})
@SuppressLint({"CheckResult"})
public final class SignUpPresenter<V extends SignUpMvpView> extends BasePresenter<V> implements SignUpMvpPresenter<V> {
    private ApiService apiService;

    @Inject
    public SignUpPresenter(@NotNull ApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void validateAccountDetails(@NotNull Date dob, @NotNull String emailAddress, @NotNull String ipAddress, @NotNull String mobileNumber, @NotNull String pinNumber, @NotNull String trackingNo, @NotNull String accountType, @NotNull String yearMonth) {
        RequestBody requestBody;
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
        // Account holders send their personal details, card holders only the PIN and expiry
        if (Intrinsics.areEqual(accountType, "account")) {
            requestBody = RequestBodyFactory.createCardActivationRequest(dob, emailAddress, ipAddress, mobileNumber, pinNumber, trackingNo, yearMonth);
        }
        else {
            requestBody = RequestBodyFactory.createPinVerificationRequest(ipAddress, pinNumber, trackingNo, yearMonth);
        }
        this.apiService.requestToValidateAccountDetails(requestBody).subscribeOn(Schedulers.b()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new MessageResponseSubscriber<AccountDetailsValidationBaseResponse, V>(getMvpView()) {
            @Override
            public void onSuccess(@NotNull AccountDetailsValidationBaseResponse response) {
                WeakReference<V> viewReference = SignUpPresenter.this.getMvpView();
                if (viewReference != null) {
                    V view = viewReference.get();
                    if (view != null) {
                        view.hideLoading();
                    }
                }
                AccountDetailsValidationResponse result = response.getItems();
                if (result != null) {
                    WeakReference<V> resultReference = SignUpPresenter.this.getMvpView();
                    if (resultReference != null) {
                        V view = resultReference.get();
                        if (view != null) {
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
        this.apiService.requestForOtp(RequestBodyFactory.createOtpRequest(customerName, otpResponseType, trackingNo, ipAddress)).subscribeOn(Schedulers.b()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new MessageResponseSubscriber<OtpRequestBaseResponse, V>(getMvpView()) {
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
            if (mvpView != null && !mvpView.isOnline()) {
                mvpView.showMessage(mvpView.getMessageText(R.string.message_no_internet));
                return;
            }
        }
        this.apiService.requestToValidateUsername(RequestBodyFactory.createCustomerLookupRequest(customerName, ipAddress, trackingNo)).subscribeOn(Schedulers.b()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new MessageResponseSubscriber<BaseResponse, V>(getMvpView()) {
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
        this.apiService.requestToValidateAccountOrCardNumber(RequestBodyFactory.createCardLinkRequest(accountNumber, cardNumber, accountType, ipAddress, clientId, token, registrationType)).subscribeOn(Schedulers.b()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new MessageResponseSubscriber<AccountOrCardNumberValidationBaseResponse, V>(getMvpView()) {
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
                if (result != null) {
                    // Account type 1 is an account number, anything else a card number
                    if (accountType == 1) {
                        WeakReference<V> resultReference = SignUpPresenter.this.getMvpView();
                        if (resultReference != null) {
                            V view = resultReference.get();
                            if (view != null) {
                                view.onAccountNumberValidated(result.getTrackingNo());
                            }
                        }
                    }
                    else {
                        WeakReference<V> resultReference = SignUpPresenter.this.getMvpView();
                        if (resultReference != null) {
                            V view = resultReference.get();
                            if (view != null) {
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
        this.apiService.requestForOtpValidation(RequestBodyFactory.createTwoFactorVerifyRequest(passCode, twoFactorSessionId, trackingNo, ipAddress)).subscribeOn(Schedulers.b()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new MessageResponseSubscriber<BaseResponse, V>(getMvpView()) {
            @Override
            public void onSuccess(@NotNull BaseResponse response) {
                WeakReference<V> viewReference = SignUpPresenter.this.getMvpView();
                if (viewReference != null) {
                    V view = viewReference.get();
                    if (view != null) {
                        view.hideLoading();
                    }
                }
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
