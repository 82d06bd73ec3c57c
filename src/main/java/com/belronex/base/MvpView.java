/*
 * Screen operations a presenter calls: loading and dialog control, message, warning and error
 * display, resource text lookup, connectivity check and session-token storage.
 */
package com.belronex.base;

import org.jetbrains.annotations.NotNull;

public interface MvpView {
    @NotNull
    String getMessageText(int resId);

    @NotNull
    String getSessionToken();

    void hideLoading();

    boolean isOnline();

    void setSessionToken(@NotNull String str);

    void showError(@NotNull String str);

    void showLoading();

    void showMessage(@NotNull String str);

    void showWarning(@NotNull String str);

    void dismissDialog();
}
