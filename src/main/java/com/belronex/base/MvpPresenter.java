/*
 * Lifecycle contract a presenter offers: attach or detach a view, start, destroy.
 */
package com.belronex.base;

import org.jetbrains.annotations.NotNull;

public interface MvpPresenter<V extends MvpView> {
    void attachView(@NotNull V mvpView);

    void detachView();

    void onDestroy();

    void onStart();
}
