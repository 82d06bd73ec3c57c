/*
 * Shows a list of e-commerce entries and opens a detail screen for the entry the user taps.
 * onViewCreated sets the action bar title and icons, then asks the presenter for the data. When
 * showEcommerceInfo receives the list, it binds the list to a vertical RecyclerView through
 * EcommerceAdapter and installs a click listener. A click builds an EcommerceItemFragment with the
 * entry's data and hands it to the toggle callback. Views are looked up through findView, which
 * caches them by id until the view hierarchy is destroyed.
 */
package com.belronex.features.more.ecommerce;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ToggleCallback;
import com.belronex.features.adapter.EcommerceAdapter;
import com.belronex.features.more.MoreBaseFragment;
import com.belronex.models.ecommerce.EcommerceModel;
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
public final class EcommerceFragment extends MoreBaseFragment {
    /**
     * Maps a view id, boxed as an Integer, to the View found for it; findView creates it lazily
     * and onDestroyView empties it.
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
        return inflater.inflate(R.layout.fragment_ecommerce, container, false);
    }

    @java.lang.Override()
    public void onViewCreated(@NotNull()
    View view, @Nullable()
    Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String title = getString(R.string.e_commerce);
        setActionBarTitle(title);
        setActionBarLeftIcon(R.drawable.ic_top_back);
        setActionBarRightIcon(R.drawable.ic_log_out);
        setActionBarMidIcon(R.drawable.ic_home);
        // Issued last, after the layout is inflated and the action bar is set, so findView can
        // reach the RecyclerView when the list is delivered.
        getPresenter().requestForEcommerceData();
    }

    @java.lang.Override()
    public void showEcommerceInfo(@NotNull()
    ArrayList<EcommerceModel> list) {
        FragmentActivity activity = getActivity();
        // Without a host activity there is no context for the adapter or layout manager, so the
        // list is dropped.
        if (activity != null) {
            EcommerceAdapter adapter = new EcommerceAdapter(activity, list);
            RecyclerView recyclerView = (RecyclerView) findView(R.id.rv_ecommerce);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            // The second lookup is a cache hit and returns the same RecyclerView.
            RecyclerView adapterRecyclerView = (RecyclerView) findView(R.id.rv_ecommerce);
            adapterRecyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new EcommerceAdapter.OnItemClickListener() {
                @java.lang.Override()
                public void onItemClick(@NotNull()
                EcommerceModel model) {
                    EcommerceItemFragment fragment = new EcommerceItemFragment();
                    // The details screen reads its merchant items under DETAILS_KEY and its title
                    // under TITLE_KEY; both keys must match what EcommerceItemFragment expects.
                    Bundle bundle = BundleKt.bundleOf(TuplesKt.to(AppHelper.INSTANCE.getDETAILS_KEY(), model.getMerchantItems()),
                            TuplesKt.to(AppHelper.INSTANCE.getTITLE_KEY(), model.getName()));
                    fragment.setArguments(bundle);
                    // With no toggle callback set, the detail fragment is built but never shown.
                    ToggleCallback callback = EcommerceFragment.this.getToggleCallback();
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
        // Emptying the cache stops findView from returning views of the destroyed hierarchy once
        // the view is recreated.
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
            // Before the view exists, or after it is destroyed, there is nothing to search, so
            // null is returned and nothing is cached.
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            // A null result is stored too, but get treats it as a miss, so a missing id is
            // searched again on each call.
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

    public EcommerceFragment() {
        super();
    }
}
