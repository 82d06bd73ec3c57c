/*
 * Builds the dashboard screen. onCreate fills in the greeting, last-login and user-name text. It
 * then turns DashboardMenu's parallel lists into four FeatureItems and shows them in a two-column
 * RecyclerView through CardsAdapter. A click listener opens a screen chosen by card position, and
 * an item decoration gives each card a white background, one rounded outer corner and 1dp gaps.
 * Views are looked up through a lazily created id-to-view cache. Back presses pop the fragment
 * back stack first and hand off to onRootBackPressed only when it is empty.
 */
package com.belronex.features;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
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
import androidx.recyclerview.widget.DefaultItemAnimator;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import org.jetbrains.anko.DimensionsKt;

import com.belronex.features.accounts.AccountsActivity;
import com.belronex.features.adapter.CardsAdapter;
import com.belronex.features.fundTransfer.FundTransferActivity;
import com.belronex.features.more.MoreActivity;
import com.belronex.features.more.serviceRequest.requestMonitor.ServiceRequestActivity;
import com.belronex.utils.AccountInfo;
import com.belronex.utils.SharedPrefManager;


import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;


public final class PreLoginDashboardActivity extends com.belronex.base.BaseActivity {
    /**
     * Assigned in onCreate from the layout, so reading it earlier through the getter throws.
     */
    @NotNull
    public androidx.recyclerview.widget.RecyclerView recyclerView;
    /**
     * onCreate builds and wires a local CardsAdapter without storing it here, so getAdapter throws
     * unless setAdapter has been called first.
     */
    @NotNull
    public com.belronex.features.adapter.CardsAdapter adapter;
    /**
     * Maps view id to View. It is created on the first lookup and emptied by
     * _$_clearFindViewByIdCache.
     */
    private java.util.HashMap _$_findViewCache;
    @NotNull
    private java.util.ArrayList<com.belronex.features.FeatureItem> dataList = new ArrayList<>();
    
    public PreLoginDashboardActivity() {
        super();
    }
    
    @NotNull
    public final java.util.ArrayList<com.belronex.features.FeatureItem> getDataList() {
        return dataList;
    }
    
    public final void setDataList(@NotNull
    java.util.ArrayList<com.belronex.features.FeatureItem> dataList) {
        Intrinsics.checkParameterIsNotNull(dataList, "<set-?>");
        this.dataList = dataList;
    }
    
    /**
     * Throws Kotlin's UninitializedPropertyAccessException when the field has not been set yet.
     */
    @NotNull
    public final androidx.recyclerview.widget.RecyclerView getRecyclerView() {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
        }
        return recyclerView;
    }
    
    public final void setRecyclerView(@NotNull
    androidx.recyclerview.widget.RecyclerView recyclerView) {
        Intrinsics.checkParameterIsNotNull(recyclerView, "<set-?>");
        this.recyclerView = recyclerView;
    }
    
    @NotNull
    public final com.belronex.features.adapter.CardsAdapter getAdapter() {
        CardsAdapter adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        return adapter;
    }
    
    public final void setAdapter(@NotNull
    com.belronex.features.adapter.CardsAdapter adapter) {
        Intrinsics.checkParameterIsNotNull(adapter, "<set-?>");
        this.adapter = adapter;
    }
    
    @java.lang.Override()
    protected void onCreate(@Nullable
    android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every _$_findCachedViewById call below. Without it, findViewById
        // returns null and each following not-null check throws.
        setContentView(belronex.com.R.layout.activity_pre_login_dashboard);
        setToolbarTitle(getMessageText(belronex.com.R.string.other_bank_account));
        setToolbarIcon(belronex.com.R.drawable.ic_log_out);
        // The toolbar title is set twice, and only this second call, with the DashBoard text,
        // stays visible.
        setToolbarTitle(getMessageText(belronex.com.R.string.DashBoard));
        // Each lookup is followed by a Kotlin not-null check, so a layout missing that id fails
        // here with the view's name in the message.
        TextView greetingsView = (AppCompatTextView) _$_findCachedViewById(belronex.com.R.id.tvGreetings);
        Intrinsics.checkExpressionValueIsNotNull(greetingsView, "tvGreetings");
        greetingsView.setText(getGreetingMessage());
        // The localized last-login label followed by the value stored under the last_login
        // preference key.
        String lastLogin = getString(belronex.com.R.string.last_login_colon)
                + SharedPrefManager.INSTANCE.getStingValue(this, "last_login");
        TextView lastLoginView = (AppCompatTextView) _$_findCachedViewById(belronex.com.R.id.tv_last_login);
        Intrinsics.checkExpressionValueIsNotNull(lastLoginView, "tv_last_login");
        lastLoginView.setText(lastLogin);
        RecyclerView foundRecyclerView = (RecyclerView) _$_findCachedViewById(belronex.com.R.id.recycler_view);
        Intrinsics.checkExpressionValueIsNotNull(foundRecyclerView, "recycler_view");
        this.recyclerView = foundRecyclerView;
        TextView userNameView = (AppCompatTextView) _$_findCachedViewById(belronex.com.R.id.tv_user_name);
        Intrinsics.checkExpressionValueIsNotNull(userNameView, "tv_user_name");
        userNameView.setText(AccountInfo.INSTANCE.getUSER_NAME());
        DashboardMenu data = new DashboardMenu();
        // Clearing first means a second onCreate on the same instance does not append another four
        // cards.
        dataList.clear();
        // The bound is fixed at four. Index i takes titles[i], icons[i] and ids[i]. A menu with
        // fewer entries would throw IndexOutOfBoundsException, and any extra entries are ignored.
        for (int i = 0; i <= 3; i++) {
            dataList.add(new FeatureItem((String) data.getTitles().get(i),
                    ((Number) data.getIcons().get(i)).intValue(), ((Number) data.getIds().get(i)).intValue()));
        }
        CardsAdapter adapter = new CardsAdapter(dataList, this);
        RecyclerView rvForAdapter = this.recyclerView;
        if (rvForAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
        }
        rvForAdapter.setAdapter(adapter);
        RecyclerView rvForLayout = this.recyclerView;
        if (rvForLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
        }
        // Two columns turn the four cards into a 2x2 grid, with positions 0 and 1 on the top row
        // and 2 and 3 below.
        rvForLayout.setLayoutManager(new GridLayoutManager(this, 2));
        RecyclerView rvForAnimator = this.recyclerView;
        if (rvForAnimator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
        }
        rvForAnimator.setItemAnimator(new DefaultItemAnimator());
        // Dispatches on adapter position, not FeatureItem id: 0 opens Accounts, 1 Fund Transfer, 2
        // Service Request and 3 More.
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
                    // Any other position gets a toast. Duration 0 is Toast.LENGTH_SHORT, and the
                    // application context is used.
                    Toast.makeText(PreLoginDashboardActivity.this.getApplicationContext(),
                            PreLoginDashboardActivity.this.getString(belronex.com.R.string.coming_soon), 0)
                            .show();
                }
            }
        });
        RecyclerView rvForDecoration = this.recyclerView;
        if (rvForDecoration == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
        }
        // Rounds the outer corners of the 2x2 grid and spaces the cells apart
        rvForDecoration.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, @NotNull RecyclerView parent,
                    @NotNull RecyclerView.State state) {
                Intrinsics.checkParameterIsNotNull(outRect, "outRect");
                Intrinsics.checkParameterIsNotNull(view, "view");
                Intrinsics.checkParameterIsNotNull(parent, "parent");
                Intrinsics.checkParameterIsNotNull(state, "state");
                super.getItemOffsets(outRect, view, parent, state);
                // One dp in pixels, read from the size_1dp dimension resource.
                int space = DimensionsKt.dimen(PreLoginDashboardActivity.this, belronex.com.R.dimen.size_1dp);
                int topSpace = 0;
                int leftSpace = 0;
                int rightSPace = 0;
                // Can be RecyclerView.NO_POSITION (-1) for a view being removed. Then no corner
                // case matches, -1 % 2 is -1 and -1 > 1 is false, so the cell gets square corners
                // and no offsets.
                int position = parent.getChildAdapterPosition(view);
                // A new drawable is built on every offset pass and set as the background, so the
                // corner shape follows the view's current position even after it is recycled.
                GradientDrawable backgroundView = new GradientDrawable();
                backgroundView.setColor(ContextCompat.getColor(PreLoginDashboardActivity.this,
                        belronex.com.R.color.white));
                if (position == 0) {
                    // Radii come in x,y pairs ordered top-left, top-right, bottom-right,
                    // bottom-left, in pixels. Here position 0 rounds its top-left corner by 30.
                    backgroundView.setCornerRadii(new float[]{30.0F, 30.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F});
                }
                if (position == 1) {
                    // Position 1, at the top right of the grid, rounds its top-right corner.
                    backgroundView.setCornerRadii(new float[]{0.0F, 0.0F, 30.0F, 30.0F, 0.0F, 0.0F, 0.0F, 0.0F});
                }
                if (position == 2) {
                    // Position 2, at the bottom left, uses the fourth pair: its bottom-left
                    // corner.
                    backgroundView.setCornerRadii(new float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 30.0F, 30.0F});
                }
                if (position == 3) {
                    // Position 3, at the bottom right, uses the third pair: its bottom-right
                    // corner.
                    backgroundView.setCornerRadii(new float[]{0.0F, 0.0F, 0.0F, 0.0F, 30.0F, 30.0F, 0.0F, 0.0F});
                }
                view.setBackground(backgroundView);
                // Odd positions are the right column. Cards 1 and 3 get the gap on both sides,
                // while the left column gets none, which opens the space between columns.
                if (position % 2 == 1) {
                    leftSpace = space;
                    rightSPace = space;
                }
                // The second row gets a top gap to separate it from the first. Example: position 3
                // ends with top, left and right all equal to space, and bottom stays as the base
                // call left it.
                if (position > 1) {
                    topSpace = space;
                }
                outRect.top = topSpace;
                outRect.left = leftSpace;
                outRect.right = rightSPace;
            }
        });
    }
    
    /**
     * Picks a greeting by hour: 0-11 morning, 12-15 afternoon, 16-20 evening, 21-23 night. These
     * ranges cover every hour, so the empty default is never returned.
     */
    private final java.lang.String getGreetingMessage() {
        // field 11 is the hour of day (0-23)
        int timeOfDay = Calendar.getInstance().get(11);
        String greetingMessage = "";
        // Each nested test is a negated range whose else branch is the match. Example: hour 14
        // passes this test (11 < 14), fails the next one (neither 12 > 14 nor 15 < 14), and so
        // takes the afternoon branch.
        if (timeOfDay < 0 || 11 < timeOfDay) {
            if (12 > timeOfDay || 15 < timeOfDay) {
                if (16 > timeOfDay || 20 < timeOfDay) {
                    if (21 <= timeOfDay && 23 >= timeOfDay) {
                        greetingMessage = getString(belronex.com.R.string.good_night);
                        Intrinsics.checkExpressionValueIsNotNull((Object) greetingMessage, "getString(R.string.good_night)");
                    }
                } else {
                    greetingMessage = getString(belronex.com.R.string.good_evening);
                    Intrinsics.checkExpressionValueIsNotNull((Object) greetingMessage, "getString(R.string.good_evening)");
                }
            } else {
                greetingMessage = getString(belronex.com.R.string.good_afternoon);
                Intrinsics.checkExpressionValueIsNotNull((Object) greetingMessage, "getString(R.string.good_afternoon)");
            }
        } else {
            greetingMessage = getString(belronex.com.R.string.good_morning);
            Intrinsics.checkExpressionValueIsNotNull((Object) greetingMessage, "getString(R.string.good_morning)");
        }
        return greetingMessage;
    }
    
    @java.lang.Override()
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(fragmentManager, "supportFragmentManager");
        // Pops one fragment per press while any are stacked. Only an empty back stack reaches
        // onRootBackPressed.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            onRootBackPressed();
        }
    }

    @java.lang.Override()
    public void _$_clearFindViewByIdCache() {
        // Only the entries are dropped, and later lookups query the view tree again.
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
        // A null from findViewById is cached too, but this null check queries again on the next
        // call, so an id missing from the layout is searched for every time.
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }
}
