package com.belronex.base;

import h.n2.t.i0;

import java.lang.ref.WeakReference;

/**
 * Holds the view only weakly, so a presenter outliving its view does not keep it alive.
 */
public class BasePresenter<V extends MvpView> implements MvpPresenter<V> {

    @k.b.b.e_2
    private WeakReference<V> mvpView;

    @k.b.b.e_2
    public final WeakReference<V> getMvpView() {
        return mvpView;
    }

    public final void setMvpView(@k.b.b.e_2 WeakReference<V> mvpView) {
        this.mvpView = mvpView;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void attachView(@k.b.b.d_2 V mvpView) {
        // Rejects a null view before wrapping it.
        i0.f(mvpView, "mvpView");
        this.mvpView = new WeakReference<>(mvpView);
    }

    @Override
    public void detachView() {
        // Drops the reference entirely rather than clearing it, so getMvpView returns null.
        this.mvpView = null;
    }

    @Override
    public void onDestroy() {
    }
}
