/*
 * Lists schedule notifications and opens the transaction details for the one the user taps.
 * onViewCreated sets the action bar icons and title, then asks the presenter for the
 * notifications. setSchedularNotificationList binds the received list to a vertical RecyclerView
 * through ScheduleNotificationAdapter and installs a click listener. A click puts only the item's
 * id into the arguments of a TransactionDetailsFragment and passes that fragment to the toggle
 * callback. Views are found through findView, which caches them by id until onDestroyView clears
 * the cache.
 */
package com.belronex.features.more.notification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ToggleCallback;
import com.belronex.features.adapter.ScheduleNotificationAdapter;
import com.belronex.features.more.MoreBaseFragment;
import com.belronex.features.more.schedular.payment.TransactionDetailsFragment;
import com.belronex.models.si.ScheduleNotificationItem;
import com.belronex.utils.AppHelper;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.TuplesKt;
import belronex.com.R;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A simple [Fragment] subclass.
 *
 */
public final class NotificationFragment extends MoreBaseFragment {
    /**
     * Maps a view id, boxed as an Integer, to the View found for it; it is created lazily and
     * emptied in onDestroyView.
     */
    private HashMap viewCache;

    /**
     * Inflate the layout for this fragment
     */
    @java.lang.Override()
    @Nullable()
    public View onCreateView(@NotNull()
    LayoutInflater inflater, @Nullable()
    ViewGroup container, @Nullable()
    Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_schedule_notification, container, false);
    }

    @java.lang.Override()
    public void onViewCreated(@NotNull()
    View view, @Nullable()
    Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setActionBarLeftIcon(R.drawable.ic_top_back);
        // The title is the schedule notifications string.
        setActionBarTitle(getString(R.string.schedule_notifications));
        setActionBarRightIcon(R.drawable.ic_log_out);
        setActionBarMidIcon(R.drawable.ic_home);
        getPresenter().requestForScheduleNotifications();
    }

    @java.lang.Override()
    public void setSchedularNotificationList(@NotNull()
    ArrayList<ScheduleNotificationItem> list) {
        FragmentActivity activity = getActivity();
        // Both checks are needed: the adapter and layout manager need a context, and findView
        // returns null without a root view. A list that arrives after the view is gone is
        // therefore ignored.
        if (activity != null && getView() != null) {
            RecyclerView recyclerView = (RecyclerView) findView(R.id.rv_notification_list);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            ScheduleNotificationAdapter transferBeneficiaryListAdapter = new ScheduleNotificationAdapter(activity, list);
            // The second lookup is a cache hit and returns the same RecyclerView as the one given
            // the layout manager.
            RecyclerView adapterRecyclerView = (RecyclerView) findView(R.id.rv_notification_list);
            adapterRecyclerView.setAdapter(transferBeneficiaryListAdapter);
            transferBeneficiaryListAdapter.setOnItemClickListener(new ScheduleNotificationAdapter.OnItemClickListener() {
                @java.lang.Override()
                public void onItemClick(@NotNull()
                ScheduleNotificationItem model) {
                    // Only the numeric id is passed, boxed as an Integer under DETAILS_KEY, not
                    // the whole item; for example, an item with id 42 yields a bundle holding 42
                    // under that key.
                    Bundle bundle = BundleKt.bundleOf(TuplesKt.to(AppHelper.INSTANCE.getDETAILS_KEY(),
                            Integer.valueOf(model.getId())));
                    TransactionDetailsFragment fragment = new TransactionDetailsFragment();
                    fragment.setArguments(bundle);
                    // With no toggle callback set, the click builds the details fragment but never
                    // shows it.
                    ToggleCallback callback = NotificationFragment.this.getToggleCallback();
                    if (callback != null) {
                        callback.showFragment(fragment, true);
                    }
                }
            });
        }
    }

    @java.lang.Override()
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache stops findView from handing back views of the destroyed hierarchy
        // after the view is recreated.
        clearViewCache();
    }

    @java.lang.Override()
    public View findView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View rootView = getView();
            // Before the view is created, or after it is destroyed, there is nothing to search, so
            // null is returned and nothing is cached.
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            // A null from findViewById is stored too, but get treats it as a miss, so an absent id
            // is looked up again on each call.
            viewCache.put(id, view);
        }
        return view;
    }

    @java.lang.Override()
    public void clearViewCache() {
        HashMap map = viewCache;
        if (map != null) {
            map.clear();
        }
    }

    public NotificationFragment() {
        super();
    }
}
