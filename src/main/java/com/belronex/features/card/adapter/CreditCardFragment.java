/*
 * Shows the credit-card screen. When the view exists, the fragment gets its presenter injected,
 * attaches itself as the presenter's view and sets the action bar. It then either asks the
 * presenter to load the card list or hides the card section. The presenter answers through
 * showCardList or hideEmptyList. showCardList fills a RecyclerView through a CreditCardsAdapter,
 * and clicking an item opens a CardDetailsFragment that carries the chosen AccountModel. Views
 * that have been looked up are kept in a map keyed by resource id, and the map is emptied when the
 * view is destroyed.
 */
package com.belronex.features.card.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import belronex.com.R;
import com.belronex.base.BasePresenter;
import com.belronex.callBacks.NavigationListener;
import com.belronex.features.card.CardsMvpView;
import com.belronex.features.card.CardsPresenter;
import com.belronex.features.card.cardDetails.CardDetailsFragment;
import com.belronex.models.AccountModel;
import com.belronex.utils.AppHelper;

import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class CreditCardFragment extends com.belronex.base.BaseFragment implements com.belronex.features.card.CardsMvpView {
    /**
     * The field is null until injection in onViewCreated sets it, and reading it earlier through
     * getPresenter throws an uninitialized-property exception. It is public so that the members
     * injector can assign it directly.
     */
    @javax.inject.Inject
    @org.jetbrains.annotations.NotNull
    public com.belronex.features.card.CardsPresenter<com.belronex.features.card.CardsMvpView> presenter;
    @org.jetbrains.annotations.Nullable
    private com.belronex.callBacks.CardsActivityListener activityListener;
    /**
     * Maps a view id to the View found under the fragment's root. It is created on the first
     * lookup and cleared in onDestroyView. A lookup that finds nothing stores null, so the next
     * call for that id searches again.
     */
    private java.util.HashMap _$_findViewCache;
    
    public final void setActivityListener(@org.jetbrains.annotations.Nullable()
    com.belronex.callBacks.CardsActivityListener listener) {
        activityListener = listener;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final com.belronex.callBacks.CardsActivityListener getActivityListener() {
        return activityListener;
    }
    
    public final void setPresenter(@org.jetbrains.annotations.NotNull()
    com.belronex.features.card.CardsPresenter<com.belronex.features.card.CardsMvpView> presenter) {
        // Throws at once if given null, so the field never holds null after this setter runs.
        Intrinsics.checkParameterIsNotNull(presenter, "<set-?>");
        this.presenter = presenter;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final com.belronex.features.card.CardsPresenter<com.belronex.features.card.CardsMvpView> getPresenter() {
        CardsPresenter<CardsMvpView> cardsPresenter = presenter;
        if (cardsPresenter == null) {
            // This call always throws, so the return below is reached only with a non-null
            // presenter.
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return cardsPresenter;
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.Nullable()
    public android.view.View onCreateView(@org.jetbrains.annotations.NotNull()
    android.view.LayoutInflater inflater, @org.jetbrains.annotations.Nullable()
    android.view.ViewGroup container, @org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // Passing false for attachToRoot means the container only supplies layout parameters, and
        // the fragment framework adds the inflated view itself.
        return inflater.inflate(belronex.com.R.layout.fragment_credit_card, container, false);
    }
    
    @java.lang.Override()
    public void onViewCreated(@org.jetbrains.annotations.NotNull()
    android.view.View view, @org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Injection has to run before the onAttach call below, because presenter is still null
        // until this call fills it.
        getFragmentComponent().inject(this);
        BasePresenter basePresenter = presenter;
        if (basePresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        // Registers this fragment as the presenter's view, and the presenter is detached again in
        // onDestroyView.
        basePresenter.onAttach(this);
        setActionBarLeftIcon(belronex.com.R.drawable.ic_back);
        setActionBarTitle(getString(belronex.com.R.string.credit_card));
        setActionBarRightIcon(belronex.com.R.drawable.ic_log_out);
        setActionBarMidIcon(belronex.com.R.drawable.ic_home);
        // A global flag picks the path. With a card, the presenter is asked for the list and given
        // the progress bar. Without one, the whole card section is hidden and nothing is
        // requested.
        if (AppHelper.INSTANCE.getHAS_CARD()) {
            CardsPresenter<CardsMvpView> cardsPresenter = presenter;
            if (cardsPresenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
            }
            // The lookup succeeds here because onViewCreated runs after the root view is set, so
            // getView() is non-null.
            ProgressBar bar = (ProgressBar) findCachedView(R.id.card_progress);
            Intrinsics.checkExpressionValueIsNotNull(bar, "card_progress");
            cardsPresenter.getCardList(bar);
        } else {
            LinearLayout layout = (LinearLayout) findCachedView(R.id.card_layout);
            Intrinsics.checkExpressionValueIsNotNull(layout, "card_layout");
            hideView(layout);
        }
    }
    
    // Hides the section that belongs to the given account type, if it is present.
    @java.lang.Override()
    public void hideEmptyList(@org.jetbrains.annotations.NotNull()
    java.lang.String type) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        // Type strings are matched exactly and case-sensitively, for example "ODCC" but "tda". Any
        // other value reaches the default case and changes nothing.
        switch (type) {
            case "tda":
                // findCachedView returns null when the fragment has no view or the layout has no
                // such id, so each branch checks for null before hiding.
                if (findCachedView(R.id.term_layout) != null) {
                    LinearLayout layout = (LinearLayout) findCachedView(R.id.term_layout);
                    Intrinsics.checkExpressionValueIsNotNull(layout, "term_layout");
                    hideView(layout);
                }
                break;
            case "ODCC":
                if (findCachedView(R.id.odcc_layout) != null) {
                    LinearLayout layout = (LinearLayout) findCachedView(R.id.odcc_layout);
                    Intrinsics.checkExpressionValueIsNotNull(layout, "odcc_layout");
                    hideView(layout);
                }
                break;
            case "amex":
                if (findCachedView(R.id.card_layout) != null) {
                    LinearLayout layout = (LinearLayout) findCachedView(R.id.card_layout);
                    Intrinsics.checkExpressionValueIsNotNull(layout, "card_layout");
                    hideView(layout);
                }
                break;
            case "loans":
                if (findCachedView(R.id.load_layout) != null) {
                    LinearLayout layout = (LinearLayout) findCachedView(R.id.load_layout);
                    Intrinsics.checkExpressionValueIsNotNull(layout, "load_layout");
                    hideView(layout);
                }
                break;
            case "current":
                if (findCachedView(R.id.casa_layout) != null) {
                    LinearLayout layout = (LinearLayout) findCachedView(R.id.casa_layout);
                    Intrinsics.checkExpressionValueIsNotNull(layout, "casa_layout");
                    hideView(layout);
                }
                break;
            default:
                break;
        }
    }
    
    private final void hideView(android.view.ViewGroup viewGroup) {
        // GONE, unlike INVISIBLE, also removes the section's space from the layout.
        viewGroup.setVisibility(View.GONE);
    }
    
    @java.lang.Override()
    public void showCardList(@org.jetbrains.annotations.NotNull()
    java.util.ArrayList<com.belronex.models.AccountTypeModel> accounts) {
        Intrinsics.checkParameterIsNotNull(accounts, "accounts");
        // An empty list is handled like the "amex" type: the card section is hidden instead of
        // showing an empty RecyclerView.
        if (!accounts.isEmpty()) {
            // If the fragment has no host activity, the received list is dropped without any
            // change to the screen.
            if (getActivity() != null) {
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    Intrinsics.throwNpe();
                }
                Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                CardsPresenter<CardsMvpView> cardsPresenter = presenter;
                if (cardsPresenter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                }
                CreditCardsAdapter adapter = new CreditCardsAdapter(activity, accounts, cardsPresenter);
                RecyclerView view = (RecyclerView) findCachedView(R.id.rv_card_list);
                Intrinsics.checkExpressionValueIsNotNull(view, "rv_card_list");
                Context context = getContext();
                // Each call sets a new LinearLayoutManager and adapter, so a later result replaces
                // the list that was shown before.
                view.setLayoutManager(new LinearLayoutManager(context));
                RecyclerView listView = (RecyclerView) findCachedView(R.id.rv_card_list);
                Intrinsics.checkExpressionValueIsNotNull(listView, "rv_card_list");
                listView.setAdapter(adapter);
                itemClickListener(adapter);
            }
        } else {
            hideEmptyList("amex");
        }
    }
    
    private final void itemClickListener(com.belronex.features.card.adapter.CreditCardsAdapter adapter) {
        adapter.setOnItemClickListener(new CreditCardsAdapter.OnItemClickListener() {
            @java.lang.Override()
            public void onItemClick(@org.jetbrains.annotations.NotNull()
            AccountModel model) {
                Intrinsics.checkParameterIsNotNull(model, "model");
                CardDetailsFragment fragment = new CardDetailsFragment();
                // Passes the clicked model to the new fragment as an argument stored under
                // AppHelper's DETAILS_KEY.
                Bundle bundle = BundleKt.bundleOf(TuplesKt.to(AppHelper.INSTANCE.getDETAILS_KEY(), model));
                fragment.setArguments(bundle);
                NavigationListener listener = CreditCardFragment.this.getMyCommunicator() == null ? null : CreditCardFragment.this.getMyCommunicator()::onFirstToggle;
                // Nothing opens when getMyCommunicator() returns null.
                if (listener != null) {
                    listener.openFragment(fragment, true);
                }
            }
        });
    }
    
    @java.lang.Override()
    public void onDestroyView() {
        // The presenter is detached before the superclass teardown. The cache is cleared
        // afterwards, so View references from the destroyed hierarchy are not handed out when a
        // new view is created.
        presenter.detachView();
        super.onDestroyView();
        clearViewCache();
    }
    
    @java.lang.Override()
    public android.view.View findCachedView(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }
    
    @java.lang.Override()
    public void clearViewCache() {
        HashMap map = _$_findViewCache;
        // Only the entries are removed, and the map object stays for the next lookups.
        if (map != null) {
            map.clear();
        }
    }
    
    public CreditCardFragment() {
        super();
    }
}
