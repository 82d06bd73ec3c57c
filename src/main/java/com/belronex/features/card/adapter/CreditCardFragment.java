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

import com.belronex.R;
import com.belronex.base.BasePresenter;
import com.belronex.callBacks.NavigationListener;
import com.belronex.features.card.CardsMvpView;
import com.belronex.features.card.CardsPresenter;
import com.belronex.features.card.cardDetails.CardDetailsFragment;
import com.belronex.models.AccountModel;
import com.belronex.utils.AppHelper;

import kotlin.Metadata;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

@Metadata(bv = {1, 0, 3}, d1 = "\0`\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u00012\u00020\u0002B\u0005\u00a2\u0006\u0002\u0010\u0003J\u0010\u0010\u0010\u001a\u00020\u00112\u0006\u0010\u0012\u001a\u00020\u0013H\u0016J\u0010\u0010\u0014\u001a\u00020\u00112\u0006\u0010\u0015\u001a\u00020\u0016H\u0002J\u0010\u0010\u0017\u001a\u00020\u00112\u0006\u0010\u0018\u001a\u00020\u0019H\u0002J&\u0010\u001a\u001a\u0004\u0018\u00010\u001b2\u0006\u0010\u001c\u001a\u00020\u001d2\b\u0010\u001e\u001a\u0004\u0018\u00010\u00162\b\u0010\u001f\u001a\u0004\u0018\u00010 H\u0016J\u001a\u0010!\u001a\u00020\u00112\u0006\u0010\"\u001a\u00020\u001b2\b\u0010\u001f\u001a\u0004\u0018\u00010 H\u0016J \u0010#\u001a\u00020\u00112\u0016\u0010$\u001a\u0012\u0012\u0004\u0012\u00020&0%j\b\u0012\u0004\u0012\u00020&`'H\u0016R\u001c\u0010\u0004\u001a\u0004\u0018\u00010\u0005X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0006\u0010\u0007\"\u0004\b\b\u0010\tR$\u0010\n\u001a\b\u0012\u0004\u0012\u00020\u00020\u000b8\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b\f\u0010\r\"\u0004\b\u000e\u0010\u000f\u00a8\u0006(", d2 = {"Lcom/belronex/features/card/creditcard/CreditCardFragment;", "Lcom/belronex/base/BaseFragment;", "Lcom/belronex/features/card/CardsMvpView;", "()V", "activityListener", "Lcom/belronex/callBacks/CardsActivityListener;", "getActivityListener", "()Lcom/belronex/callBacks/CardsActivityListener;", "setActivityListener", "(Lcom/belronex/callBacks/CardsActivityListener;)V", "presenter", "Lcom/belronex/features/card/CardsPresenter;", "getPresenter", "()Lcom/belronex/features/card/CardsPresenter;", "setPresenter", "(Lcom/belronex/features/card/CardsPresenter;)V", "hideEmptyList", "", "type", "", "hideView", "viewGroup", "Landroid/view/ViewGroup;", "itemClickListener", "adapter", "Lcom/belronex/features/card/creditcard/CreditCardsAdapter;", "onCreateView", "Landroid/view/View;", "inflater", "Landroid/view/LayoutInflater;", "container", "savedInstanceState", "Landroid/os/Bundle;", "onViewCreated", "view", "showCardList", "accounts", "Ljava/util/ArrayList;", "Lcom/belronex/models/AccountTypeModel;", "Lkotlin/collections/ArrayList;", "app_debug"}, k = 1, mv = {1, 1, 15})
public final class CreditCardFragment extends com.belronex.base.BaseFragment implements com.belronex.features.card.CardsMvpView {
    @javax.inject.Inject
    @org.jetbrains.annotations.NotNull
    public com.belronex.features.card.CardsPresenter<com.belronex.features.card.CardsMvpView> presenter;
    @org.jetbrains.annotations.Nullable
    private com.belronex.callBacks.CardsActivityListener activityListener;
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
        Intrinsics.checkParameterIsNotNull(presenter, "<set-?>");
        this.presenter = presenter;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final com.belronex.features.card.CardsPresenter<com.belronex.features.card.CardsMvpView> getPresenter() {
        CardsPresenter<CardsMvpView> cardsPresenter = presenter;
        if (cardsPresenter == null) {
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
        return inflater.inflate(belronex.com.R.layout.fragment_credit_card, container, false);
    }
    
    @java.lang.Override()
    public void onViewCreated(@org.jetbrains.annotations.NotNull()
    android.view.View view, @org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        getActivityComponent().inject(this);
        BasePresenter basePresenter = presenter;
        if (basePresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        basePresenter.onAttach(this);
        setToolbarLeftIcon(belronex.com.R.drawable.ic_back);
        setToolbarTitle(getString(belronex.com.R.string.credit_card));
        setToolbarRightIcon(belronex.com.R.drawable.ic_log_out);
        setToolbarHomeIcon(belronex.com.R.drawable.ic_home);
        if (AppHelper.INSTANCE.getHAS_CARD()) {
            CardsPresenter<CardsMvpView> cardsPresenter = presenter;
            if (cardsPresenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
            }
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
        switch (type) {
            case "tda":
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
        viewGroup.setVisibility(View.GONE);
    }
    
    @java.lang.Override()
    public void showCardList(@org.jetbrains.annotations.NotNull()
    java.util.ArrayList<com.belronex.models.AccountTypeModel> accounts) {
        Intrinsics.checkParameterIsNotNull(accounts, "accounts");
        if (!accounts.isEmpty()) {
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
                Bundle bundle = BundleKt.bundleOf(TuplesKt.to(AppHelper.INSTANCE.getDETAILS_KEY(), model));
                fragment.setArguments(bundle);
                NavigationListener listener = CreditCardFragment.this.getNavigationListener();
                if (listener != null) {
                    listener.openFragment(fragment, true);
                }
            }
        });
    }
    
    @java.lang.Override()
    public void onDestroyView() {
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
        if (map != null) {
            map.clear();
        }
    }
    
    public CreditCardFragment() {
        super();
    }
}
