/*
 * The callbacks a login presenter makes on its screen. LoginBaseFragment implements all of them,
 * mostly by forwarding to overridable navigation hooks.
 */
package com.belronex.features.login;

import com.belronex.base.MvpView;
import com.belronex.models.KeyValueModel;
import com.belronex.models.responsePojo.LoginResponse;

import java.util.List;

/**
 * What LoginPresenter2 calls back on a login screen.
 */
public interface LoginView extends MvpView {
    void hideLoading2();

    void setButtonEnabled(boolean enabled);

    void showMigrationData(List<KeyValueModel> items);

    void onLoginSuccess(LoginResponse response);

    void showSuccessMessage();

    void showLoading2();

    void showLoginError();

    void navigateToDashboard();

    void setNotificationCount(int count);

    /**
     * The only callback that returns a value; LoginBaseFragment answers 0.
     */
    int getDashboardPosition();

    void openUrl(String url);
}
