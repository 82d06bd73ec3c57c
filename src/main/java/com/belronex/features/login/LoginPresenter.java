/*
 * Declares the login, migration, account-setup, logout, lookup and terms requests that a presenter
 * of a LoginView offers, on top of MvpPresenter.
 */
package com.belronex.features.login;

import com.belronex.base.MvpPresenter;
import com.belronex.models.FingerLoginRequest;
import com.belronex.models.PinLoginRequest;
import com.belronex.models.atmBranch.BasicRequest;
import com.belronex.models.login.DeviceInfo;
import com.belronex.models.login.LegacyMigrationUpdateRequest;
import com.belronex.models.login.LogoutRequest;

/**
 * V is bounded by LoginView, so an implementation can call any LoginView callback on its view.
 */
public interface LoginPresenter<V extends LoginView> extends MvpPresenter<V> {
    void requestForLegacyMigrationUpdate(LegacyMigrationUpdateRequest model);

    void requestForAccountLookup(String userName);

    void requestForAppConfig();

    void requestForFingerLogin(FingerLoginRequest request);

    void requestForPinLogin(PinLoginRequest request);

    /**
     * LoginBaseFragment's change-password dialog passes the old, new and retyped passwords, then
     * the stored user name, in exactly this order.
     */
    void requestForAccountSetup(String oldPassword, String newPassword, String retypePassword, String userName);

    void requestForLogout(LogoutRequest logoutRequest);

    void requestForNotificationCount();

    void requestForDeviceLogin(String userId, String userPassword, String ipAddress, DeviceInfo deviceModel);

    void requestForTermsAndCondition(BasicRequest request);
}
