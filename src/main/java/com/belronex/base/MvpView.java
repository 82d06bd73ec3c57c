package com.belronex.base;

/**
 * Calls a presenter can make back on its attached view.
 */
public interface MvpView {
    @k.b.b.d_2
    String getMessageText(int resId);

    @k.b.b.d_2
    String getSessionToken();

    void hideLoading();

    boolean isOnline();

    /**
     * The token passed here must not be null.
     */
    void setSessionToken(@k.b.b.d_2 String str);

    void showError(@k.b.b.d_2 String str);

    void showLoading();

    void showMessage(@k.b.b.d_2 String str);

    void showWarning(@k.b.b.d_2 String str);

    void dismissDialog();
}
