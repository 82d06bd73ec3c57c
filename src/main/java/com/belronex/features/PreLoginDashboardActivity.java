package com.belronex.features;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.h_2;

import b.m.b.i_2;

import com.belronex.features.accounts.AccountsActivity;
import com.belronex.features.adapter.CardsAdapter;
import com.belronex.features.fundTransfer.FundTransferActivity;
import com.belronex.features.more.MoreActivity;
import com.belronex.features.more.serviceRequest.requestMonitor.ServiceRequestActivity;
import com.belronex.utils.AccountInfo;
import com.belronex.utils.SharedPrefManager;

import h.d0;
import h.n2.t.i0;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import k.b.b.e_2;

@d0(bv = {1, 0, 3}, d1 = "\0@\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u000e\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u0017\u001a\u00020\u0018H\u0002J\b\u0010\u0019\u001a\u00020\u001aH\u0016J\u0012\u0010\u001b\u001a\u00020\u001a2\b\u0010\u001c\u001a\u0004\u0018\u00010\u001dH\u0014R\u001a\u0010\u0003\u001a\u00020\u0004X\u0086.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0005\u0010\u0006\"\u0004\b\u0007\u0010\bR*\u0010\t\u001a\u0012\u0012\u0004\u0012\u00020\u000b0\nj\b\u0012\u0004\u0012\u00020\u000b`\fX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\r\u0010\u000e\"\u0004\b\u000f\u0010\u0010R\u001a\u0010\u0011\u001a\u00020\u0012X\u0086.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0013\u0010\u0014\"\u0004\b\u0015\u0010\u0016\u00a8\u0006\u001e", d2 = {"Lcom/belronex/features/PreLoginDashboardActivity;",
        "Lcom/belronex/base/BaseActivity;", "()V", "adapter",
        "Lcom/belronex/features/adapter/Madapter;", "getAdapter",
        "()Lcom/belronex/features/adapter/Madapter;", "setAdapter",
        "(Lcom/belronex/features/adapter/Madapter;)V", "dataList", "Ljava/util/ArrayList;",
        "Lcom/belronex/features/DataModel;", "Lkotlin/collections/ArrayList;", "getDataList",
        "()Ljava/util/ArrayList;", "setDataList", "(Ljava/util/ArrayList;)V", "recyclerView",
        "Landroidx/recyclerview/widget/RecyclerView;", "getRecyclerView",
        "()Landroidx/recyclerview/widget/RecyclerView;", "setRecyclerView",
        "(Landroidx/recyclerview/widget/RecyclerView;)V", "getGreetingMessage", "", "onBackPressed", "", "onCreate",
        "savedInstanceState", "Landroid/os/Bundle;", "app_debug"}, k = 1, mv = {1, 1, 15})
public final class PreLoginDashboardActivity extends com.belronex.base.BaseActivity {
    @k.b.b.d_2
    public androidx.recyclerview.widget.RecyclerView recyclerView;
    @k.b.b.d_2
    public com.belronex.features.adapter.CardsAdapter adapter;
    private java.util.HashMap _$_findViewCache;
    @k.b.b.d_2
    private java.util.ArrayList<com.belronex.features.FeatureItem> dataList = new ArrayList<>();
    
    public PreLoginDashboardActivity() {
        super();
    }
    
    @k.b.b.d_2
    public final java.util.ArrayList<com.belronex.features.FeatureItem> getDataList() {
        return dataList;
    }
    
    public final void setDataList(@k.b.b.d_2
    java.util.ArrayList<com.belronex.features.FeatureItem> dataList) {
        i0.f(dataList, "<set-?>");
        this.dataList = dataList;
    }
    
    @k.b.b.d_2
    public final androidx.recyclerview.widget.RecyclerView getRecyclerView() {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            i0.j("recyclerView");
        }
        return recyclerView;
    }
    
    public final void setRecyclerView(@k.b.b.d_2
    androidx.recyclerview.widget.RecyclerView recyclerView) {
        i0.f(recyclerView, "<set-?>");
        this.recyclerView = recyclerView;
    }
    
    @k.b.b.d_2
    public final com.belronex.features.adapter.CardsAdapter getAdapter() {
        CardsAdapter adapter = this.adapter;
        if (adapter == null) {
            i0.j("adapter");
        }
        return adapter;
    }
    
    public final void setAdapter(@k.b.b.d_2
    com.belronex.features.adapter.CardsAdapter adapter) {
        i0.f(adapter, "<set-?>");
        this.adapter = adapter;
    }
    
    @java.lang.Override()
    protected void onCreate(@e_2
    android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(belronex.com.R.layout.activity_pre_login_dashboard);
        setToolbarTitle(getMessageText(belronex.com.R.string.other_bank_account));
        setToolbarIcon(belronex.com.R.drawable.ic_log_out);
        setToolbarTitle(getMessageText(belronex.com.R.string.DashBoard));
        TextView greetingsView = (AppCompatTextView) _$_findCachedViewById(belronex.com.R.id.tvGreetings);
        i0.a(greetingsView, "tvGreetings");
        greetingsView.setText(getGreetingMessage());
        String lastLogin = getString(belronex.com.R.string.last_login_colon)
                + SharedPrefManager.INSTANCE.getStingValue(this, "last_login");
        TextView lastLoginView = (AppCompatTextView) _$_findCachedViewById(belronex.com.R.id.tv_last_login);
        i0.a(lastLoginView, "tv_last_login");
        lastLoginView.setText(lastLogin);
        RecyclerView foundRecyclerView = (RecyclerView) _$_findCachedViewById(belronex.com.R.id.recycler_view);
        i0.a(foundRecyclerView, "recycler_view");
        this.recyclerView = foundRecyclerView;
        TextView userNameView = (AppCompatTextView) _$_findCachedViewById(belronex.com.R.id.tv_user_name);
        i0.a(userNameView, "tv_user_name");
        userNameView.setText(AccountInfo.INSTANCE.getUSER_NAME());
        DashboardMenu data = new DashboardMenu();
        dataList.clear();
        for (int i = 0; i <= 3; i++) {
            dataList.add(new FeatureItem((String) data.getTitles().get(i),
                    ((Number) data.getIcons().get(i)).intValue(), ((Number) data.getIds().get(i)).intValue()));
        }
        CardsAdapter adapter = new CardsAdapter(dataList, this);
        RecyclerView rvForAdapter = this.recyclerView;
        if (rvForAdapter == null) {
            i0.j("recyclerView");
        }
        rvForAdapter.setAdapter(adapter);
        RecyclerView rvForLayout = this.recyclerView;
        if (rvForLayout == null) {
            i0.j("recyclerView");
        }
        rvForLayout.setLayoutManager(new GridLayoutManager(this, 2));
        RecyclerView rvForAnimator = this.recyclerView;
        if (rvForAnimator == null) {
            i0.j("recyclerView");
        }
        rvForAnimator.setItemAnimator(new h_2());
        adapter.setOnItemClickListener(new CardsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (position == 0) {
                    Intent intent = new Intent(PreLoginDashboardActivity.this, AccountsActivity.class);
                    PreLoginDashboardActivity.this.startActivity(intent);
                } else if (position == 1) {
                    Intent intent = new Intent(PreLoginDashboardActivity.this, FundTransferActivity.class);
                    PreLoginDashboardActivity.this.startActivity(intent);
                } else if (position == 2) {
                    Intent intent = new Intent(PreLoginDashboardActivity.this, ServiceRequestActivity.class);
                    PreLoginDashboardActivity.this.startActivity(intent);
                } else if (position == 3) {
                    Intent intent = new Intent(PreLoginDashboardActivity.this, MoreActivity.class);
                    PreLoginDashboardActivity.this.startActivity(intent);
                } else {
                    Toast.makeText(PreLoginDashboardActivity.this.getApplicationContext(),
                            PreLoginDashboardActivity.this.getString(belronex.com.R.string.coming_soon), 0)
                            .show();
                }
            }
        });
        RecyclerView rvForDecoration = this.recyclerView;
        if (rvForDecoration == null) {
            i0.j("recyclerView");
        }
        // Rounds the outer corners of the 2x2 grid and spaces the cells apart
        rvForDecoration.a(new RecyclerView.n() {
            @Override
            public void a(@k.b.b.d_2 Rect outRect, @k.b.b.d_2 View view, @k.b.b.d_2 RecyclerView parent,
                    @k.b.b.d_2 RecyclerView.c0 state) {
                i0.f(outRect, "outRect");
                i0.f(view, "view");
                i0.f(parent, "parent");
                i0.f(state, "state");
                super.a(outRect, view, parent, state);
                int space = k.b.a.i0.a(PreLoginDashboardActivity.this, belronex.com.R.dimen.size_1dp);
                int topSpace = 0;
                int leftSpace = 0;
                int rightSPace = 0;
                int position = parent.e(view);
                GradientDrawable backgroundView = new GradientDrawable();
                backgroundView.setColor(androidx.core.content.c_2.a(PreLoginDashboardActivity.this,
                        belronex.com.R.color.white));
                if (position == 0) {
                    backgroundView.setCornerRadii(new float[]{30.0F, 30.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F});
                }
                if (position == 1) {
                    backgroundView.setCornerRadii(new float[]{0.0F, 0.0F, 30.0F, 30.0F, 0.0F, 0.0F, 0.0F, 0.0F});
                }
                if (position == 2) {
                    backgroundView.setCornerRadii(new float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 30.0F, 30.0F});
                }
                if (position == 3) {
                    backgroundView.setCornerRadii(new float[]{0.0F, 0.0F, 0.0F, 0.0F, 30.0F, 30.0F, 0.0F, 0.0F});
                }
                view.setBackground(backgroundView);
                if (position % 2 == 1) {
                    leftSpace = space;
                    rightSPace = space;
                }
                if (position > 1) {
                    topSpace = space;
                }
                outRect.top = topSpace;
                outRect.left = leftSpace;
                outRect.right = rightSPace;
            }
        });
    }
    
    private final java.lang.String getGreetingMessage() {
        // field 11 is the hour of day (0-23)
        int timeOfDay = Calendar.getInstance().get(11);
        String greetingMessage = "";
        if (timeOfDay < 0 || 11 < timeOfDay) {
            if (12 > timeOfDay || 15 < timeOfDay) {
                if (16 > timeOfDay || 20 < timeOfDay) {
                    if (21 <= timeOfDay && 23 >= timeOfDay) {
                        greetingMessage = getString(belronex.com.R.string.good_night);
                        i0.a((Object) greetingMessage, "getString(R.string.good_night)");
                    }
                } else {
                    greetingMessage = getString(belronex.com.R.string.good_evening);
                    i0.a((Object) greetingMessage, "getString(R.string.good_evening)");
                }
            } else {
                greetingMessage = getString(belronex.com.R.string.good_afternoon);
                i0.a((Object) greetingMessage, "getString(R.string.good_afternoon)");
            }
        } else {
            greetingMessage = getString(belronex.com.R.string.good_morning);
            i0.a((Object) greetingMessage, "getString(R.string.good_morning)");
        }
        return greetingMessage;
    }
    
    @java.lang.Override()
    public void onBackPressed() {
        i_2 fragmentManager = M();
        i0.a(fragmentManager, "supportFragmentManager");
        if (fragmentManager.c() > 0) {
            M().i();
        } else {
            onRootBackPressed();
        }
    }

    @java.lang.Override()
    public void _$_clearFindViewByIdCache() {
        HashMap viewCache = this._$_findViewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @java.lang.Override()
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
