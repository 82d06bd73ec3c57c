/*
 * Shows the splash layout and, one second after each resume, opens the login screen as a fresh
 * task. The delay is an RxJava timer subscribed on the io scheduler and delivered on the main
 * thread. onPause disposes the observer, so leaving before the second is up cancels the jump, and
 * the next onResume starts a new timer.
 */
package com.belronex.features;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belronex.features.login.LoginActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;


import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public final class SplashActivity extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Delay length, which Observable.timer reads in seconds.
     */
    private final long WAITING_TIME_IN_SECOND = 1L;
    // A disposed observer cannot be subscribed again, so each resume starts a new one.
    private DisposableObserver observerTimer;
    private java.util.HashMap _$_findViewCache;
    
    public SplashActivity() {
        super();
    }

    /**
     * Static bridge that lets the anonymous observer reach the private loginActivity.
     */
    public static final void access$loginActivity(SplashActivity $this) {
        $this.loginActivity();
    }
    
    @java.lang.Override()
    protected void onCreate(@Nullable
    android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(belronex.com.R.layout.activity_splash);
    }
    
    @java.lang.Override()
    protected void onResume() {
        super.onResume();
        observerTimer = new DisposableObserver() {
            @Override
            public void onNext(Object o) {
                // The timer emits a single boxed Long 0. It is unboxed and passed to the long
                // overload, which ignores the value.
                onNext(((Number) o).longValue());
            }

            @Override
            public void onComplete() {}

            public void onNext(long t) {
                SplashActivity.access$loginActivity(SplashActivity.this);
            }

            @Override
            public void onError(@NotNull Throwable e) {
                // Errors are only null-checked and otherwise dropped, so no navigation happens on
                // failure.
                Intrinsics.checkParameterIsNotNull(e, "e");
            }
        };
        Observable.timer(WAITING_TIME_IN_SECOND, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observerTimer);
    }
    
    @java.lang.Override()
    protected void onPause() {
        super.onPause();
        // The lifecycle always runs onResume before onPause, so observerTimer is already set when
        // this runs.
        if (!observerTimer.isDisposed()) {
            observerTimer.dispose();
        }
    }
    
    private final void loginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK | CLEAR_TOP | CLEAR_TASK
        intent.addFlags(335577088);
        // Because the old task is cleared, the splash screen goes too, and Back from login does
        // not return here.
        startActivity(intent);
    }

    public void _$_clearFindViewByIdCache() {
        HashMap viewCache = _$_findViewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        // As in the dashboard, a cached null is not trusted: a missing id is queried again on each
        // call.
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }
}
