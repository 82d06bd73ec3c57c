/*
 * Drives the login screen by turning each user action into one ApiService call and routing the
 * reply back to the attached view. Most request methods first check connectivity through the view
 * and show a loading indicator, then subscribe on the io scheduler and handle the reply on the
 * Android main thread. Every callback re-reads the view through the weak reference from
 * getMvpView, so a closed screen turns UI steps into no-ops. The finger, PIN and user-id/password
 * logins store customer name and token in AccountInfo, then branch on account status compared with
 * AppHelper constants. The only state held is the injected ApiService.
 */
package com.belronex.features.login;

import android.annotation.SuppressLint;

import com.belronex.base.BasePresenter;
import com.belronex.base.MvpView;
import com.belronex.models.FingerLoginRequest;
import com.belronex.models.PinLoginRequest;
import com.belronex.models.atmBranch.BasicRequest;
import com.belronex.models.enquiry.EnquiryItemResponse;
import com.belronex.models.login.DeviceInfo;
import com.belronex.models.login.LegacyMigrationResponse;
import com.belronex.models.login.LegacyMigrationUpdateRequest;
import com.belronex.models.login.LoginBaseResponse;
import com.belronex.models.login.LoginRequest;
import com.belronex.models.login.LogoutRequest;
import com.belronex.models.profile.ChangePasswordModel;
import com.belronex.models.responsePojo.BaseResponse;
import com.belronex.models.responsePojo.LoginResponse;
import com.belronex.models.si.NotificationCountResponse;
import com.belronex.networkIO.ApiService;
import com.belronex.networkIO.BaseResponseSubscriber;
import com.belronex.utils.AccountInfo;
import com.belronex.utils.AppHelper;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import javax.inject.Inject;

import java.lang.ref.WeakReference;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import belronex.com.R;

/**
 * subscribeWith returns the observer it was given, and no method here keeps that result or its
 * Disposable, so the lint check for unused Rx results is silenced for the whole class.
 */
@SuppressLint("CheckResult")
public final class LoginPresenter2<V extends LoginView> extends BasePresenter<V> implements LoginPresenter<V> {

    /**
     * Backend client used by every request method; set by the injecting constructor and
     * replaceable through setApiService, so a swapped client affects only calls started after the
     * swap.
     */
    @NotNull
    private ApiService apiService;

    /**
     * Built by the javax.inject graph, which supplies the ApiService. The view is not passed in
     * here; each method reads it through getMvpView, whose reference or referent can be null.
     */
    @Inject
    public LoginPresenter2 (@NotNull ApiService apiService) {
        super();
        this.apiService = apiService;
    }

    @NotNull
    public final ApiService getApiService() {
        return this.apiService;
    }

    /**
     * Throws through Intrinsics when given null, so the field stays non-null as its annotation
     * promises; the "<set-?>" string is only the parameter name that appears in that exception's
     * message.
     */
    public final void setApiService(@NotNull ApiService apiService) {
        Intrinsics.checkParameterIsNotNull(apiService, "<set-?>");
        this.apiService = apiService;
    }

    /**
     * Sends a legacy migration update. Only a reply with response code 100 makes the login view
     * run hideLoading2; any other code just closes the dialog and shows nothing.
     */
    @Override
    public void requestForLegacyMigrationUpdate(@NotNull LegacyMigrationUpdateRequest model) {

        Intrinsics.checkParameterIsNotNull(model, "model");
        // Connectivity gate repeated in most request methods: with a live view, being offline
        // shows the no-internet text and returns before any network call, otherwise the loading
        // indicator is shown. When the reference or its referent is null, neither the check nor
        // the indicator happens and the request is still sent.
        WeakReference ref = this.getMvpView();
        if (ref != null) {
            MvpView view = (MvpView) ref.get();
            if (view != null) {
                if (!view.isOnline()) {
                    view.showMessage(view.getMessageText(R.string.message_no_internet));
                    return;
                }

                view.showLoading();
            }
        }

        // The call runs on the io scheduler and its result is delivered on the Android main
        // thread, so the view methods in onSuccess run on the UI thread. Only onSuccess is
        // overridden here; other outcomes are left to BaseResponseSubscriber, which receives the
        // same view reference.
        this.apiService.legacyUserUpdate(model).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new BaseResponseSubscriber<BaseResponse, V>(this.getMvpView()) {
            @Override
            public void onSuccess(@NotNull BaseResponse response) {
                Intrinsics.checkParameterIsNotNull(response, "response");
                // The view is fetched again inside the callback, not captured when the request
                // started, because the screen may be gone when the reply arrives; a cleared
                // reference makes this step do nothing.
                WeakReference ref = LoginPresenter2.this.getMvpView();
                if (ref != null) {
                    MvpView view = (MvpView) ref.get();
                    if (view != null) {
                        view.dismissDialog();
                    }
                }

                if (response.getResponseCode() == 100) {
                    WeakReference viewRef = LoginPresenter2.this.getMvpView();
                    if (viewRef != null) {
                        LoginView loginView = (LoginView) viewRef.get();
                        if (loginView != null) {
                            loginView.hideLoading2();
                        }
                    }
                }
            }
        });
    }

    /**
     * Checks a user name with the backend and uses the answer to gate the login button. Code 100
     * enables it; any other code shows the server's customMessage as an error and then disables
     * it. For example, a reply with code 200 gives showError(customMessage) followed by
     * setButtonEnabled(false).
     */
    @Override
    public void requestForAccountLookup(@NotNull String userName) {

        Intrinsics.checkParameterIsNotNull(userName, "userName");
        WeakReference ref = this.getMvpView();
        if (ref != null) {
            MvpView view = (MvpView)ref.get();
            if (view != null) {
                if (!view.isOnline()) {
                    view.showMessage(view.getMessageText(R.string.message_no_internet));
                    return;
                }
                view.showLoading();
            }
        }

        this.apiService.veryfiUserName(userName).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new BaseResponseSubscriber<BaseResponse, V>(this.getMvpView()) {
            @Override
            public void onSuccess(@NotNull BaseResponse response) {
                Intrinsics.checkParameterIsNotNull(response, "response");
                WeakReference ref = LoginPresenter2.this.getMvpView();
                if (ref != null) {
                    MvpView view = (MvpView) ref.get();
                    if (view != null) {
                        view.dismissDialog();
                    }
                }

                // Replies are handled one at a time on the main thread, so after several lookups
                // the button is left as set by whichever reply arrived last.
                if (response.getResponseCode() == 100) {
                    WeakReference viewRef = LoginPresenter2.this.getMvpView();
                    if (viewRef != null) {
                        LoginView loginView = (LoginView) viewRef.get();
                        if (loginView != null) {
                            loginView.setButtonEnabled(true);
                        }
                    }
                } else {
                    WeakReference errorRef = LoginPresenter2.this.getMvpView();
                    if (errorRef != null) {
                        MvpView errorView = (MvpView) errorRef.get();
                        if (errorView != null) {
                            errorView.showError(response.getCustomMessage());
                        }
                    }

                    WeakReference viewRef = LoginPresenter2.this.getMvpView();
                    if (viewRef != null) {
                        LoginView loginView = (LoginView) viewRef.get();
                        if (loginView != null) {
                            loginView.setButtonEnabled(false);
                        }
                    }
                }

            }
        });
    }

    /**
     * Fetches legacy customer details through legacyCustomerDetails and hands the reply's items to
     * showMigrationData. The response code is not examined, so the view receives the items of any
     * reply that reaches onSuccess.
     */
    @Override
    public void requestForAppConfig() {

        WeakReference ref = this.getMvpView();
        if (ref != null) {
            MvpView view = (MvpView) ref.get();
            if (view != null) {
                if (!view.isOnline()) {
                    view.showMessage(view.getMessageText(R.string.message_no_internet));
                    return;
                }

                view.showLoading();
            }
        }

        this.apiService.legacyCustomerDetails().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new BaseResponseSubscriber<LegacyMigrationResponse, V>(this.getMvpView()) {
            @Override
            public void onSuccess(@NotNull LegacyMigrationResponse response) {
                Intrinsics.checkParameterIsNotNull(response, "response");
                WeakReference ref = LoginPresenter2.this.getMvpView();
                if (ref != null) {
                    MvpView view = (MvpView) ref.get();
                    if (view != null) {
                        view.dismissDialog();
                    }
                }

                ref = LoginPresenter2.this.getMvpView();
                if (ref != null) {
                    LoginView loginView = (LoginView) ref.get();
                    if (loginView != null) {
                        loginView.showMigrationData(response.getItems());
                    }
                }

            }
        });
    }

    /**
     * Logs in with a fingerprint request. Unlike the PIN and user-id logins it does not store the
     * last-login date in AccountInfo, and it reports failures itself in onError because it
     * subscribes with a plain Observer rather than BaseResponseSubscriber.
     */
    @Override
    public void requestForFingerLogin(@NotNull FingerLoginRequest request) {

        Intrinsics.checkParameterIsNotNull(request, "request");
        WeakReference ref = this.getMvpView();
        if (ref != null) {
            MvpView  view = (MvpView) ref.get();
            if (view != null) {
                if (!view.isOnline()) {
                    view.showMessage(view.getMessageText(R.string.message_no_internet));
                    return;
                }

                view.showLoading();
            }
        }

        // onSubscribe only checks its argument and does not keep the Disposable, and onComplete
        // does nothing, so the request runs to its end even if the screen closes; the weak
        // reference keeps the callbacks from touching a view that is gone.
        this.apiService.requestForFingerLogin(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new Observer<LoginBaseResponse>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(@NotNull Disposable d) {
                Intrinsics.checkParameterIsNotNull(d, "d");
            }

            @Override
            public void onNext(@NotNull LoginBaseResponse response) {
                Intrinsics.checkParameterIsNotNull(response, "response");
                // dismissDialog runs first for every reply, before any branching on response code
                // or account status.
                WeakReference localResponse = LoginPresenter2.this.getMvpView();
                if (localResponse != null) {
                    MvpView view = (MvpView)localResponse.get();
                    if (view != null) {
                        view.dismissDialog();
                    }
                }

                // Two levels of outcome: a code other than 100 warns with the outer response's
                // customMessage, while code 100 lets the account status inside items decide. A
                // code-100 reply whose items is null matches neither path and shows nothing more.
                if (response.getResponseCode() == 100) {
                    LoginResponse loginResponse = response.getItems();
                    if (loginResponse != null) {
                        // Name and token are written before the status is examined, so a locked or
                        // expired account still replaces the values stored by an earlier login.
                        AccountInfo.INSTANCE.setUSER_NAME(loginResponse.getCustomerName());
                        AccountInfo.INSTANCE.setTOKEN(loginResponse.getToken());
                        // Account status decides the outcome. ACTIVE and LEGACY_MIGRATION lead to
                        // login success. FORCE_PASSWORD and PASSWORD_EXPIRED lead to showLoginError.
                        // ACCOUNT_LOCKED shows the status message. Any other status shows the
                        // server's customMessage.
                        if (loginResponse.getAccountStatus() == AppHelper.INSTANCE.getACTIVE() || loginResponse.getAccountStatus() == AppHelper.INSTANCE.getLEGACY_MIGRATION()) {
                            localResponse = LoginPresenter2.this.getMvpView();
                            if (localResponse != null) {
                                LoginView loginView = (LoginView)localResponse.get();
                                if (loginView != null) {
                                    loginView.onLoginSuccess(loginResponse);
                                    // onLoginSuccess runs first for both success statuses;
                                    // LEGACY_MIGRATION then adds showSuccessMessage, while ACTIVE
                                    // goes on to showLoading2.
                                    if (loginResponse.getAccountStatus() == AppHelper.INSTANCE.getLEGACY_MIGRATION()) {
                                        loginView.showSuccessMessage();
                                    } else {
                                        // The view is read once more here; if that read finds
                                        // nothing, Intrinsics.throwNpe raises a
                                        // NullPointerException, so showLoading2 is never invoked
                                        // on null.
                                        localResponse = LoginPresenter2.this.getMvpView();
                                        LoginView currentView;
                                        if (localResponse != null) {
                                            currentView = (LoginView)localResponse.get();
                                        } else {
                                            currentView = null;
                                        }

                                        if (currentView == null) {
                                            Intrinsics.throwNpe();
                                        }

                                        currentView.showLoading2();
                                    }
                                }
                            }
                        } else if (loginResponse.getAccountStatus() != AppHelper.INSTANCE.getFORCE_PASSWORD() && loginResponse.getAccountStatus() != AppHelper.INSTANCE.getPASSWORD_EXPIRED()) {
                            // The locked warning takes accountStatusMessage from items, while the
                            // final else below takes customMessage from items, not from the outer
                            // response.
                            if (loginResponse.getAccountStatus() == AppHelper.INSTANCE.getACCOUNT_LOCKED()) {
                                localResponse = LoginPresenter2.this.getMvpView();
                                if (localResponse != null) {
                                    MvpView view = (MvpView)localResponse.get();
                                    if (view != null) {
                                        view.showWarning(loginResponse.getAccountStatusMessage());
                                    }
                                }
                            } else {
                                localResponse = LoginPresenter2.this.getMvpView();
                                if (localResponse != null) {
                                    MvpView view = (MvpView)localResponse.get();
                                    if (view != null) {
                                        view.showWarning(loginResponse.getCustomMessage());
                                    }
                                }
                            }
                        } else {
                            localResponse = LoginPresenter2.this.getMvpView();
                            if (localResponse != null) {
                                LoginView loginView = (LoginView)localResponse.get();
                                if (loginView != null) {
                                    loginView.showLoginError();
                                }
                            }
                        }
                    }
                } else {
                    // Only this non-100 path reads customMessage from the outer LoginBaseResponse;
                    // items is not touched here.
                    localResponse = LoginPresenter2.this.getMvpView();
                    if (localResponse != null) {
                        MvpView view = (MvpView)localResponse.get();
                        if (view != null) {
                            view.showWarning(response.getCustomMessage());
                        }
                    }
                }

            }

            // Runs when the observable signals an error. The dialog is closed, then connectivity
            // is checked again at that moment: offline gives the no-internet text, online gives
            // could_not_connect_server, both through showWarning rather than the showMessage used
            // by the pre-request check.
            @Override
            public void onError(@NotNull Throwable e) {
                Intrinsics.checkParameterIsNotNull(e, "e");
                WeakReference ref = LoginPresenter2.this.getMvpView();
                if (ref != null) {
                    MvpView view = (MvpView)ref.get();
                    if (view != null) {
                        view.dismissDialog();
                    }
                }

                ref = LoginPresenter2.this.getMvpView();
                if (ref != null) {
                    MvpView view = (MvpView)ref.get();
                    if (view != null) {
                        if (!view.isOnline()) {
                            view.showWarning(view.getMessageText(R.string.message_no_internet));
                        } else {
                            view.showWarning(view.getMessageText(R.string.could_not_connect_server));
                        }
                    }
                }

            }
        });
    }

    /**
     * Same outcome rules as the fingerprint login, applied to a PinLoginRequest, with one
     * difference: the last-login date from items is stored in AccountInfo as well as name and
     * token.
     */
    @Override
    public void requestForPinLogin(@NotNull PinLoginRequest request) {

        Intrinsics.checkParameterIsNotNull(request, "request");
        WeakReference ref = this.getMvpView();
        if (ref != null) {
            MvpView  view = (MvpView) ref.get();
            if (view != null) {
                if (!view.isOnline()) {
                    view.showMessage(view.getMessageText(R.string.message_no_internet));
                    return;
                }

                view.showLoading();
            }
        }

        // Plain Observer as in the fingerprint flow: no Disposable is kept, onComplete is empty,
        // and failures are reported in onError below.
        this.apiService.requestForPinLogin(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new Observer<LoginBaseResponse>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(@NotNull Disposable d) {
                Intrinsics.checkParameterIsNotNull(d, "d");
            }

            @Override
            public void onNext(@NotNull LoginBaseResponse response) {
                Intrinsics.checkParameterIsNotNull(response, "response");
                WeakReference localResponse = LoginPresenter2.this.getMvpView();
                if (localResponse != null) {
                    MvpView view = (MvpView)localResponse.get();
                    if (view != null) {
                        view.dismissDialog();
                    }
                }

                if (response.getResponseCode() == 100) {
                    LoginResponse loginResponse = response.getItems();
                    if (loginResponse != null) {
                        AccountInfo.INSTANCE.setUSER_NAME(loginResponse.getCustomerName());
                        AccountInfo.INSTANCE.setTOKEN(loginResponse.getToken());
                        // Written before the status check, like name and token, so the stored
                        // last-login date changes even when the account turns out locked or
                        // expired.
                        AccountInfo.INSTANCE.setLAST_LOGIN(loginResponse.getLastLoginDate());
                        if (loginResponse.getAccountStatus() == AppHelper.INSTANCE.getACTIVE() || loginResponse.getAccountStatus() == AppHelper.INSTANCE.getLEGACY_MIGRATION()) {
                            localResponse = LoginPresenter2.this.getMvpView();
                            if (localResponse != null) {
                                LoginView vView = (LoginView)localResponse.get();
                                if (vView != null) {
                                    vView.onLoginSuccess(loginResponse);
                                    if (loginResponse.getAccountStatus() == AppHelper.INSTANCE.getLEGACY_MIGRATION()) {
                                        vView.showSuccessMessage();
                                    } else {
                                        // Same guarded re-read as in the fingerprint flow: if no
                                        // view is found here, Intrinsics.throwNpe throws instead
                                        // of calling showLoading2.
                                        localResponse = LoginPresenter2.this.getMvpView();
                                        LoginView currentView;
                                        if (localResponse != null) {
                                            currentView = (LoginView)localResponse.get();
                                        } else {
                                            currentView = null;
                                        }

                                        if (currentView == null) {
                                            Intrinsics.throwNpe();
                                        }

                                        currentView.showLoading2();
                                    }
                                }
                            }
                        } else if (loginResponse.getAccountStatus() != AppHelper.INSTANCE.getFORCE_PASSWORD() && loginResponse.getAccountStatus() != AppHelper.INSTANCE.getPASSWORD_EXPIRED()) {
                            if (loginResponse.getAccountStatus() == AppHelper.INSTANCE.getACCOUNT_LOCKED()) {
                                localResponse = LoginPresenter2.this.getMvpView();
                                if (localResponse != null) {
                                    MvpView view = (MvpView)localResponse.get();
                                    if (view != null) {
                                        view.showWarning(loginResponse.getAccountStatusMessage());
                                    }
                                }
                            } else {
                                localResponse = LoginPresenter2.this.getMvpView();
                                if (localResponse != null) {
                                    MvpView view = (MvpView)localResponse.get();
                                    if (view != null) {
                                        view.showWarning(loginResponse.getCustomMessage());
                                    }
                                }
                            }
                        } else {
                            localResponse = LoginPresenter2.this.getMvpView();
                            if (localResponse != null) {
                                LoginView vView = (LoginView)localResponse.get();
                                if (vView != null) {
                                    vView.showLoginError();
                                }
                            }
                        }
                    }
                } else {
                    localResponse = LoginPresenter2.this.getMvpView();
                    if (localResponse != null) {
                        MvpView view = (MvpView)localResponse.get();
                        if (view != null) {
                            view.showWarning(response.getCustomMessage());
                        }
                    }
                }

            }

            // Same reporting as the fingerprint flow; the message depends on connectivity when the
            // error arrives, not when the request started.
            @Override
            public void onError(@NotNull Throwable e) {
                Intrinsics.checkParameterIsNotNull(e, "e");
                WeakReference ref = LoginPresenter2.this.getMvpView();
                if (ref != null) {
                    MvpView view = (MvpView)ref.get();
                    if (view != null) {
                        view.dismissDialog();
                    }
                }

                ref = LoginPresenter2.this.getMvpView();
                if (ref != null) {
                    MvpView view = (MvpView)ref.get();
                    if (view != null) {
                        if (!view.isOnline()) {
                            view.showWarning(view.getMessageText(R.string.message_no_internet));
                        } else {
                            view.showWarning(view.getMessageText(R.string.could_not_connect_server));
                        }
                    }
                }

            }
        });
    }

    /**
     * Validates a password change before sending it. The checks form one if/else-if chain, so the
     * first failure shows its warning and nothing else runs: empty old password, empty new
     * password, empty retype, then retype not equal to new by Intrinsics.areEqual. Example: old
     * "a1", new "b2", retype "b3" passes the three emptiness checks and stops at the mismatch with
     * new_and_retype_password_error_msg.
     */
    @Override
    public void requestForAccountSetup(@NotNull String oldPassword, @NotNull String newPassword, @NotNull String retypePassword, @NotNull String userName) {

        Intrinsics.checkParameterIsNotNull(oldPassword, "oldPassword");
        Intrinsics.checkParameterIsNotNull(newPassword, "newPassword");
        Intrinsics.checkParameterIsNotNull(retypePassword, "retypePassword");
        Intrinsics.checkParameterIsNotNull(userName, "userName");
        WeakReference ref;
        MvpView view;
        if (oldPassword.length() == 0) {
            ref = this.getMvpView();
            if (ref != null) {
                view = (MvpView) ref.get();
                if (view != null) {
                    view.showWarning(view.getMessageText(R.string.old_password_error_msg));
                }
            }

        } else if (newPassword.length() == 0) {
            ref = this.getMvpView();
            if (ref != null) {
                view = (MvpView) ref.get();
                if (view != null) {
                    view.showWarning(view.getMessageText(R.string.new_password_error_msg));
                }
            }

        } else if (retypePassword.length() == 0) {
            ref = this.getMvpView();
            if (ref != null) {
                view = (MvpView) ref.get();
                if (view != null) {
                    view.showWarning(view.getMessageText(R.string.retype_new_password_msg));
                }
            }

        } else if (!Intrinsics.areEqual(retypePassword, newPassword)) {
            ref = this.getMvpView();
            if (ref != null) {
                view = (MvpView) ref.get();
                if (view != null) {
                    view.showWarning(view.getMessageText(R.string.new_and_retype_password_error_msg));
                }
            }

        } else {
            // The connectivity gate applies only after every field check has passed; with no view
            // attached the gate is skipped and the request still goes out.
            ref = this.getMvpView();
            if (ref != null) {
                view = (MvpView) ref.get();
                if (view != null) {
                    if (!view.isOnline()) {
                        view.showMessage(view.getMessageText(R.string.message_no_internet));
                        return;
                    }

                    view.showLoading();
                }
            }

            // The request carries the device's local IPv4 from getLocalIpAddress, the old and new
            // passwords and the user name; retypePassword serves only for the comparison above and
            // is not sent. If getLocalIpAddress throws, the RuntimeException leaves this method
            // after showLoading has run, and no request is made.
            ChangePasswordModel model = new ChangePasswordModel();
            model.setIpAddress(this.getLocalIpAddress());
            model.setOldPassword(oldPassword);
            model.setNewPassword(newPassword);
            model.setUserName(userName);
            this.apiService.changePassword(model).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new BaseResponseSubscriber<BaseResponse, V>(this.getMvpView()) {
                @Override
                public void onSuccess(@NotNull BaseResponse response) {
                    Intrinsics.checkParameterIsNotNull(response, "response");
                    WeakReference ref = LoginPresenter2.this.getMvpView();
                    if (ref != null) {
                        MvpView view = (MvpView) ref.get();
                        if (view != null) {
                            view.dismissDialog();
                        }
                    }

                    // The server's customMessage is shown through showError for every response
                    // code; only code 100 also casts the view to LoginView and calls hideLoading2.
                    ref = LoginPresenter2.this.getMvpView();
                    if (ref != null) {
                        MvpView view = (MvpView) ref.get();
                        if (view != null) {
                            view.showError(response.getCustomMessage());
                            if (response.getResponseCode() == 100) {
                                ((LoginView) view).hideLoading2();
                            }
                        }
                    }

                }
            });
        }
    }

    /**
     * Sends the logout request with no connectivity check and no loading indicator; the only UI
     * step is dismissDialog when a reply arrives, and the response code is not examined.
     */
    @Override
    public void requestForLogout(@NotNull LogoutRequest logoutRequest) {

        Intrinsics.checkParameterIsNotNull(logoutRequest, "logoutRequest");
        this.apiService.requestForLogout(logoutRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new BaseResponseSubscriber<BaseResponse, V>(this.getMvpView()) {
            @Override
            public void onSuccess(@NotNull BaseResponse response) {
                Intrinsics.checkParameterIsNotNull(response, "response");
                WeakReference ref = LoginPresenter2.this.getMvpView();
                if (ref != null) {
                    MvpView  view = (MvpView) ref.get();
                    if (view != null) {
                        view.dismissDialog();
                    }
                }

            }
        });
    }

    // Returns the last IPv4 address found on an active, non-loopback interface.
    @NotNull
    public final String getLocalIpAddress() {

        try {
            String ip = "";
            Enumeration interfaces = NetworkInterface.getNetworkInterfaces();

            while(interfaces.hasMoreElements()) {
                NetworkInterface iface = (NetworkInterface)interfaces.nextElement();
                Intrinsics.checkExpressionValueIsNotNull(iface, "iface");
                if (!iface.isLoopback() && iface.isUp()) {
                    Enumeration addresses = iface.getInetAddresses();

                    while(addresses.hasMoreElements()) {
                        InetAddress addr = (InetAddress)addresses.nextElement();
                        if (!(addr instanceof Inet6Address)) {
                            Intrinsics.checkExpressionValueIsNotNull(addr, "addr");
                            ip = addr.getHostAddress();
                            Intrinsics.checkExpressionValueIsNotNull((Object)ip, "addr.hostAddress");
                            String line = "" + iface.getDisplayName() + " " + ip;
                            System.out.println((Object)line);
                        }
                    }
                }
            }

            return ip;
        } catch (SocketException e) {
            // A SocketException from the interface queries is rethrown unchecked, so callers such
            // as requestForAccountSetup get a RuntimeException and need no throws clause.
            throw new RuntimeException((Throwable)e);
        }
    }

    /**
     * Fetches the notification count. A count above zero goes to setNotificationCount; zero or
     * less calls showLoading2, but only when getDashboardPosition is 0. For example, items 3 shows
     * 3, while items 0 at dashboard position 2 does nothing after the dialog closes, so the
     * previously shown count stays.
     */
    @Override
    public void requestForNotificationCount() {

        WeakReference alertRef = this.getMvpView();
        if (alertRef != null) {
            MvpView  view = (MvpView)alertRef.get();

            if (view != null) {
                if (!view.isOnline()) {
                    view.showMessage(view.getMessageText(R.string.message_no_internet));
                    return;
                }

                view.showLoading();
            }
        }

        this.apiService.getNotificationCount().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new BaseResponseSubscriber<NotificationCountResponse, V>(this.getMvpView()) {
            @Override
            public void onSuccess(@NotNull NotificationCountResponse response) {
                Intrinsics.checkParameterIsNotNull(response, "response");
                WeakReference ref = LoginPresenter2.this.getMvpView();
                if (ref != null) {
                    MvpView view = (MvpView)ref.get();
                    if (view != null) {
                        view.dismissDialog();
                    }
                }

                if (response.getItems() > 0) {
                    ref = LoginPresenter2.this.getMvpView();
                    if (ref != null) {
                        LoginView loginView = (LoginView)ref.get();
                        if (loginView != null) {
                            loginView.setNotificationCount(response.getItems());
                        }
                    }
                } else {
                    ref = LoginPresenter2.this.getMvpView();
                    if (ref != null) {
                        LoginView loginView = (LoginView)ref.get();
                        if (loginView != null && loginView.getDashboardPosition() == 0) {
                            loginView.showLoading2();
                        }
                    }
                }

            }
        });
    }

    /**
     * Logs in with a user id and password, plus device info and an IP address supplied by the
     * caller. The user id is checked before the password; each empty field shows its prompt
     * through showMessage and returns before the connectivity gate.
     */
    @Override
    public void requestForDeviceLogin(@NotNull String userId, @NotNull String userPassword, @NotNull String ipAddress, @NotNull DeviceInfo deviceModel) {

        Intrinsics.checkParameterIsNotNull(userId, "userId");
        Intrinsics.checkParameterIsNotNull(userPassword, "userPassword");
        Intrinsics.checkParameterIsNotNull(ipAddress, "ipAddress");
        Intrinsics.checkParameterIsNotNull(deviceModel, "deviceModel");
        MvpView  view = null;

        WeakReference ref;
        boolean isEmpty;
        if (userId.length() == 0) {
            isEmpty = true;
        } else {
            isEmpty = false;
        }

        // The return sits inside the view check, so when no view is attached an empty user id or
        // password does not stop the method and the request is sent anyway.
        if (isEmpty) {
            ref = this.getMvpView();
            if (ref != null) {
                view = (MvpView)ref.get();
                if (view != null) {
                    view.showMessage(view.getMessageText(R.string.please_enter_username));
                    return;
                }
            }
        }

        if (userPassword.length() == 0) {
            isEmpty = true;
        } else {
            isEmpty = false;
        }

        if (isEmpty) {
            ref = this.getMvpView();
            if (ref != null) {
                view = (MvpView)ref.get();
                if (view != null) {
                    view.showMessage(view.getMessageText(R.string.please_enter_password));
                    return;
                }
            }
        }

        ref = this.getMvpView();
        if (ref != null) {
            view = (MvpView)ref.get();
            if (view != null) {
                if (!view.isOnline()) {
                    view.showMessage(view.getMessageText(R.string.message_no_internet));
                    return;
                }

                view.showLoading();
            }
        }

        // Unlike requestForAccountSetup, no address lookup happens here; the ipAddress argument
        // goes into the request unchanged, together with the device info and credentials.
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setDeviceInfo(deviceModel);
        loginRequest.setUserName(userId);
        loginRequest.setPassword(userPassword);
        loginRequest.setIpAddress(ipAddress);
        this.apiService.requestForLogin(loginRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new Observer<LoginBaseResponse>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(@NotNull Disposable d) {
                Intrinsics.checkParameterIsNotNull(d, "d");
            }

            @Override
            public void onNext(@NotNull LoginBaseResponse response) {
                Intrinsics.checkParameterIsNotNull(response, "response");
                WeakReference loginResponse = LoginPresenter2.this.getMvpView();
                if (loginResponse != null) {
                    MvpView  vView = (MvpView)loginResponse.get();
                    if (vView != null) {
                        vView.dismissDialog();
                    }
                }

                // Status handling differs from the other two logins: the first branch below takes
                // only ACTIVE, and LEGACY_MIGRATION is handled further down, after the
                // legacy-status test.
                if (response.getResponseCode() == 100) {
                    LoginResponse loginResponse1 = response.getItems();
                    if (loginResponse1 != null) {
                        AccountInfo.INSTANCE.setUSER_NAME(loginResponse1.getCustomerName());
                        AccountInfo.INSTANCE.setTOKEN(loginResponse1.getToken());
                        AccountInfo.INSTANCE.setLAST_LOGIN(loginResponse1.getLastLoginDate());
                        if (loginResponse1.getAccountStatus() == AppHelper.INSTANCE.getACTIVE()) {
                            loginResponse = LoginPresenter2.this.getMvpView();
                            if (loginResponse != null) {
                                LoginView loginView = (LoginView)loginResponse.get();
                                if (loginView != null) {
                                    loginView.onLoginSuccess(loginResponse1);
                                    if (loginResponse1.getAccountStatus() == AppHelper.INSTANCE.getLEGACY_MIGRATION()) {
                                        loginView.showSuccessMessage();
                                    } else {
                                        // As in the other flows, the view is read again and
                                        // Intrinsics.throwNpe throws if nothing is found before
                                        // showLoading2.
                                        loginResponse = LoginPresenter2.this.getMvpView();
                                        LoginView currentView;
                                        if (loginResponse != null) {
                                            currentView = (LoginView)loginResponse.get();
                                        } else {
                                            currentView = null;
                                        }

                                        if (currentView == null) {
                                            Intrinsics.throwNpe();
                                        }

                                        currentView.showLoading2();
                                    }
                                }
                            }
                        } else if (loginResponse1.getAccountStatus() != AppHelper.INSTANCE.getFORCE_PASSWORD() && loginResponse1.getAccountStatus() != AppHelper.INSTANCE.getPASSWORD_EXPIRED()) {
                            // Unlike the finger and PIN logins, here legacy status is checked
                            // before account status. A MIGRATION legacy status stores the token
                            // and goes straight to the dashboard, unless the account is locked.
                            if (loginResponse1.getLegacyStatus() == AppHelper.INSTANCE.getMIGRATION() && loginResponse1.getAccountStatus() != AppHelper.INSTANCE.getACCOUNT_LOCKED()) {
                                // In this branch onLoginSuccess is followed directly by
                                // navigateToDashboard, with neither showSuccessMessage nor
                                // showLoading2.
                                loginResponse = LoginPresenter2.this.getMvpView();
                                if (loginResponse != null) {
                                    LoginView loginView = (LoginView)loginResponse.get();
                                    if (loginView != null) {
                                        AccountInfo.INSTANCE.setTOKEN(loginResponse1.getToken());
                                        loginView.onLoginSuccess(loginResponse1);
                                        loginView.navigateToDashboard();
                                    }
                                }
                            } else if (loginResponse1.getAccountStatus() == AppHelper.INSTANCE.getLEGACY_MIGRATION()) {
                                loginResponse = LoginPresenter2.this.getMvpView();
                                if (loginResponse != null) {
                                    LoginView loginView = (LoginView)loginResponse.get();
                                    if (loginView != null) {
                                        loginView.onLoginSuccess(loginResponse1);
                                        loginView.showSuccessMessage();
                                    }
                                }
                            } else if (loginResponse1.getAccountStatus() == AppHelper.INSTANCE.getACCOUNT_LOCKED()) {
                                // Locked accounts are warned with accountStatusMessage from items;
                                // any status not matched so far falls to the last else and is
                                // warned with customMessage from items.
                                loginResponse = LoginPresenter2.this.getMvpView();
                                if (loginResponse != null) {
                                    MvpView  warningView = (MvpView)loginResponse.get();
                                    if (warningView != null) {
                                        warningView.showWarning(loginResponse1.getAccountStatusMessage());
                                    }
                                }
                            } else {
                                loginResponse = LoginPresenter2.this.getMvpView();
                                if (loginResponse != null) {
                                    MvpView  warningView = (MvpView)loginResponse.get();
                                    if (warningView != null) {
                                        warningView.showWarning(loginResponse1.getCustomMessage());
                                    }
                                }
                            }
                        } else {
                            // For FORCE_PASSWORD or PASSWORD_EXPIRED, this flow calls
                            // onLoginSuccess before showLoginError, each on its own read of the
                            // view. Example: a PASSWORD_EXPIRED status fails the != test above, so
                            // the legacy-status branch is never consulted whatever legacyStatus
                            // holds, and it ends here.
                            loginResponse = LoginPresenter2.this.getMvpView();
                            if (loginResponse != null) {
                                LoginView loginView = (LoginView)loginResponse.get();
                                if (loginView != null) {
                                    loginView.onLoginSuccess(loginResponse1);
                                }
                            }

                            loginResponse = LoginPresenter2.this.getMvpView();
                            if (loginResponse != null) {
                                LoginView loginView = (LoginView)loginResponse.get();
                                if (loginView != null) {
                                    loginView.showLoginError();
                                }
                            }
                        }
                    }
                } else {
                    // A response code other than 100 warns with the outer response's
                    // customMessage, as in the other logins.
                    loginResponse = LoginPresenter2.this.getMvpView();
                    if (loginResponse != null) {
                        MvpView  warningView = (MvpView)loginResponse.get();
                        if (warningView != null) {
                            warningView.showWarning(response.getCustomMessage());
                        }
                    }
                }

            }

            // The dialog is closed, then the warning is chosen by connectivity at the time of the
            // error: no-internet text when offline, could_not_connect_server otherwise.
            @Override
            public void onError(@NotNull Throwable e) {
                Intrinsics.checkParameterIsNotNull(e, "e");
                WeakReference errorRef = LoginPresenter2.this.getMvpView();
                if (errorRef != null) {
                    MvpView  errorView = (MvpView)errorRef.get();
                    if (errorView != null) {
                        errorView.dismissDialog();
                    }
                }

                errorRef = LoginPresenter2.this.getMvpView();
                if (errorRef != null) {
                    MvpView  errorView = (MvpView)errorRef.get();
                    if (errorView != null) {
                        if (!errorView.isOnline()) {
                            errorView.showWarning(errorView.getMessageText(R.string.message_no_internet));
                        } else {
                            errorView.showWarning(errorView.getMessageText(R.string.could_not_connect_server));
                        }
                    }
                }

            }
        });
    }

    /**
     * Requests terms and conditions and passes the reply's items straight to openUrl. The response
     * code is not examined, so any reply that reaches onSuccess is opened.
     */
    @Override
    public void requestForTermsAndCondition(@NotNull BasicRequest request) {

        Intrinsics.checkParameterIsNotNull(request, "request");
        WeakReference ref = this.getMvpView();
        if (ref != null) {
            MvpView  view = (MvpView)ref.get();
            if (view != null) {
                if (!view.isOnline()) {
                    view.showMessage(view.getMessageText(R.string.message_no_internet));
                    return;
                }

                view.showLoading();
            }
        }

        this.apiService.requestForTermsAndCondition(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new BaseResponseSubscriber<EnquiryItemResponse, V>(this.getMvpView()) {
            @Override
            public void onSuccess(@NotNull EnquiryItemResponse response) {
                Intrinsics.checkParameterIsNotNull(response, "response");
                WeakReference ref2 = LoginPresenter2.this.getMvpView();
                if (ref2 != null) {
                    MvpView  view = (MvpView)ref2.get();
                    if (view != null) {
                        view.dismissDialog();
                    }
                }

                ref2 = LoginPresenter2.this.getMvpView();
                if (ref2 != null) {
                    LoginView loginView = (LoginView)ref2.get();
                    if (loginView != null) {
                        loginView.openUrl(response.getItems());
                    }
                }

            }
        });
    }
}
