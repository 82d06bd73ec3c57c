package com.belronex.base;

/**
 * A presenter bound to one view type, driven by the view's lifecycle.
 */
public interface MvpPresenter<V extends MvpView> {
    void attachView(@k.b.b.d_2 V mvpView);

    void detachView();

    void onDestroy();

    void onStart();
}
