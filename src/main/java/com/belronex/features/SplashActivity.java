package com.belronex.features;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belronex.features.login.LoginActivity;

import f.a.b0;

import h.d0;
import h.n2.t.i0;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

@d0(bv = {1, 0, 3}, d1 = "\0)\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\t\n\0\n\u0002\b\u0003\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003*\u0001\u0006\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\b\u001a\u00020\tH\u0002J\u0012\u0010\n\u001a\u00020\t2\b\u0010\u000b\u001a\u0004\u0018\u00010\fH\u0014J\b\u0010\r\u001a\u00020\tH\u0014J\b\u0010\u000e\u001a\u00020\tH\u0014R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082D\u00a2\u0006\u0002\n\0R\u0010\u0010\u0005\u001a\u00020\u0006X\u0082\u0004\u00a2\u0006\u0004\n\u0002\u0010\u0007\u00a8\u0006\u000f", d2 = {"Lcom/belronex/features/SplashActivity;",
        "Landroidx/appcompat/app/AppCompatActivity;", "()V", "WAITING_TIME_IN_SECOND", "", "observerTimer",
        "com/belronex/features/SplashActivity$observerTimer$1",
        "Lcom/belronex/features/SplashActivity$observerTimer$1;", "loginActivity", "", "onCreate",
        "savedInstanceState", "Landroid/os/Bundle;", "onPause", "onResume", "app_debug"}, k = 1, mv = {1, 1, 15})
public final class SplashActivity extends androidx.appcompat.app.AppCompatActivity {
    private final long WAITING_TIME_IN_SECOND = 1L;
    private final f.a.a1.e_2 observerTimer;
    private java.util.HashMap _$_findViewCache;
    
    public SplashActivity() {
        super();
        observerTimer = new f.a.a1.e_2() {
            @Override
            public void onNext(Object o) {
                onNext(((Number) o).longValue());
            }

            @Override
            public void onComplete() {}

            public void onNext(long t) {
                SplashActivity.access$loginActivity(SplashActivity.this);
            }

            @Override
            public void onError(@k.b.b.d_2 Throwable e) {
                i0.f(e, "e");
            }
        };
    }

    public static final void access$loginActivity(SplashActivity $this) {
        $this.loginActivity();
    }
    
    @java.lang.Override()
    protected void onCreate(@k.b.b.e_2
    android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(belronex.com.R.layout.activity_splash);
    }
    
    @java.lang.Override()
    protected void onResume() {
        super.onResume();
        b0.timer(WAITING_TIME_IN_SECOND, TimeUnit.SECONDS).subscribeOn(f.a.e1.b_2.b()).observeOn(f.a.s0.d.a_2.a())
                .subscribe(observerTimer);
    }
    
    @java.lang.Override()
    protected void onPause() {
        super.onPause();
        if (!observerTimer.isDisposed()) {
            observerTimer.dispose();
        }
    }
    
    private final void loginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK | CLEAR_TOP | CLEAR_TASK
        intent.addFlags(335577088);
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
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }
}
