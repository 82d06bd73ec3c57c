/*
 * Shows bill-pay categories as a two-column grid built in code, and sends each tap to another
 * screen through the communicator's onFirstToggle. The history and beneficiary tiles are matched
 * by their shown name; the others are matched by id. A credit card tap by a user with an account
 * stores the tile in tempModel and calls loadBillPayTypes. showBillPayTypeList takes a list of pay
 * types, keeps it in AppHelper and opens the card payment screen through onSecondToggle. Views are
 * looked up through findCachedView, and the cache is emptied when the view is destroyed.
 */
package com.belronex.features.billsPay.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ToggleCallback;

import com.belronex.features.adapters.BillsPayAdapter;
import com.belronex.features.billsPay.BillPayBaseFragment;
import com.belronex.features.billsPay.BillsPayListFragment;
import com.belronex.features.billsPay.beneficiaryManagement.BeneficiaryManagementFragment;
import com.belronex.features.billsPay.history.BillsPayHistoryHomeFragment;
import com.belronex.features.billsPay.payment.card.CreditCardPayFragment;
import com.belronex.features.billsPay.mobiletopup.MobileTopUpInputFragment;
import com.belronex.models.BillsPayItem;
import com.belronex.models.billpay.BillPayTypeItem;
import com.belronex.utils.AppHelper;

import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.HashMap;

public final class BillsPayDashboardFragment extends BillPayBaseFragment {
    /**
     * Maps view ids to views found under this fragment's root view. It is created on first use in
     * findCachedView and emptied in onDestroyView, so views from a destroyed hierarchy are not
     * handed out again.
     */
    private HashMap viewCache13;
    /**
     * Holds the credit card tile last tapped by a user with an account. It is set just before
     * loadBillPayTypes is called.
     */
    @NotNull
    private BillsPayItem tempModel = new BillsPayItem();

    public final void setTempModel(@NotNull BillsPayItem item) {
        Intrinsics.checkParameterIsNotNull(item, "<set-?>");
        this.tempModel = item;
    }

    @NotNull
    public final BillsPayItem getTempModel() {
        return this.tempModel;
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // attachToRoot is false because the fragment's container adds the returned view itself.
        return inflater.inflate(belronex.com.R.layout.fragment_bills_pay_list, container, false);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.setActionBarTitle(this.getMessageText(belronex.com.R.string.bills_pay));
        this.setActionBarRightIcon(belronex.com.R.drawable.ic_log_out);
        this.setActionBarMidIcon(belronex.com.R.drawable.ic_home);
        FragmentActivity activity = this.getActivity();
        // With no activity, no adapter or click listener is set, and the grid stays empty.
        if (activity != null) {
            Intrinsics.checkExpressionValueIsNotNull(activity, "it");
            ArrayList<BillsPayItem> items = this.getDashBoardData();
            BillsPayAdapter adapter = new BillsPayAdapter(activity, items);
            // findCachedView returns null only when getView() is null. The check on the next line
            // throws in that case instead of failing later on setLayoutManager.
            RecyclerView listView = (RecyclerView) this.findCachedView(belronex.com.R.id.billsPayList);
            Intrinsics.checkExpressionValueIsNotNull(listView, "billsPayList");
            // Two columns: the five tiles from getDashBoardData fill three rows, and the last row
            // holds a single tile.
            listView.setLayoutManager(new GridLayoutManager(activity, 2));
            RecyclerView adapterListView = (RecyclerView) this.findCachedView(belronex.com.R.id.billsPayList);
            Intrinsics.checkExpressionValueIsNotNull(adapterListView, "billsPayList");
            adapterListView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BillsPayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(@NotNull BillsPayItem model) {
                    Intrinsics.checkParameterIsNotNull(model, "model");
                    String name = model.getName();
                    // History and beneficiary tiles get no id in getDashBoardData, so they are
                    // told apart by their localized name. The name comes from the same string
                    // resources used to build them.
                    if (Intrinsics.areEqual((Object) name, (Object) BillsPayDashboardFragment.this.getString(belronex.com.R.string.history))) {
                        ToggleCallback communicator = BillsPayDashboardFragment.this.getMyCommunicator();
                        if (communicator != null) {
                            communicator.onFirstToggle(new BillsPayHistoryHomeFragment(), true);
                        }
                    } else if (Intrinsics.areEqual((Object) name,
                            (Object) BillsPayDashboardFragment.this.getString(belronex.com.R.string.beneficiary_management))) {
                        ToggleCallback communicator = BillsPayDashboardFragment.this.getMyCommunicator();
                        if (communicator != null) {
                            communicator.onFirstToggle(new BeneficiaryManagementFragment(), true);
                        }
                    } else if (model.getId() == 5) {
                        // Without an account, no type list is requested and only an alert is
                        // shown.
                        if (AppHelper.INSTANCE.getHAS_ACCOUNT()) {
                            // tempModel is stored before the load call, so the tapped tile is kept
                            // on the fragment.
                            BillsPayDashboardFragment.this.setTempModel(model);
                            BillsPayDashboardFragment.this.logOutAndRedirect().loadBillPayTypes(model.getId());
                        } else {
                            BillsPayDashboardFragment fragment = BillsPayDashboardFragment.this;
                            String message = fragment.getString(belronex.com.R.string.accont_empty_message);
                            Intrinsics.checkExpressionValueIsNotNull(message, "getString(R.string.accont_empty_message)");
                            fragment.showCommonAlert(message);
                        }
                    } else if (model.getId() == 3) {
                        BillPayTypeItem itemModel = new BillPayTypeItem();
                        itemModel.setParentCatName(model.getName());
                        MobileTopUpInputFragment fragment = new MobileTopUpInputFragment();
                        Bundle bundle = BundleKt.bundleOf(TuplesKt.to(AppHelper.INSTANCE.getDETAILS_KEY(), itemModel));
                        fragment.setArguments(bundle);
                        ToggleCallback communicator = BillsPayDashboardFragment.this.getMyCommunicator();
                        if (communicator != null) {
                            communicator.onFirstToggle(fragment, true);
                        }
                    } else {
                        BillsPayListFragment fragment = new BillsPayListFragment();
                        Bundle bundle = BundleKt.bundleOf(TuplesKt.to(AppHelper.INSTANCE.getDETAILS_KEY(), model));
                        fragment.setArguments(bundle);
                        ToggleCallback communicator = BillsPayDashboardFragment.this.getMyCommunicator();
                        if (communicator != null) {
                            communicator.onFirstToggle(fragment, true);
                        }
                    }
                }
            });
        }

    }

    /**
     * Keeps the type list in the shared AppHelper instead of in fragment arguments.
     * CreditCardPayFragment is opened with onSecondToggle, while dashboard taps use onFirstToggle.
     */
    @Override
    public void showBillPayTypeList(@NotNull ArrayList<BillPayTypeItem> items) {
        Intrinsics.checkParameterIsNotNull(items, "items");
        AppHelper.INSTANCE.setBillsPayTypeList(items);
        ToggleCallback communicator = this.getMyCommunicator();
        if (communicator != null) {
            communicator.onSecondToggle(new CreditCardPayFragment(), true);
        }

    }

    /**
     * Builds the tiles in a fixed order: credit card (id 5), mobile top-up (id 3), tuition fee (id
     * 2), then history and beneficiary management. The last two have no id set and depend on the
     * name match in the click listener.
     */
    private final ArrayList<BillsPayItem> getDashBoardData() {
        ArrayList<BillsPayItem> items = new ArrayList<>();
        BillsPayItem creditCardItem = new BillsPayItem();
        creditCardItem.setId(5);
        String name = this.getString(belronex.com.R.string.credit_card);
        Intrinsics.checkExpressionValueIsNotNull(name, "getString(R.string.credit_card)");
        creditCardItem.setName(name);
        creditCardItem.setImageId(belronex.com.R.drawable.credit_card);
        items.add(creditCardItem);
        BillsPayItem item = new BillsPayItem();
        item.setId(3);
        name = this.getString(belronex.com.R.string.mobile_topup);
        Intrinsics.checkExpressionValueIsNotNull(name, "getString(R.string.mobile_topup)");
        item.setName(name);
        item.setImageId(belronex.com.R.drawable.topup);
        items.add(item);
        item = new BillsPayItem();
        item.setId(2);
        name = this.getString(belronex.com.R.string.tuition_fee);
        Intrinsics.checkExpressionValueIsNotNull(name, "getString(R.string.tuition_fee)");
        item.setName(name);
        item.setImageId(belronex.com.R.drawable.tuition_fees);
        items.add(item);
        BillsPayItem historyItem = new BillsPayItem();
        name = this.getString(belronex.com.R.string.history);
        Intrinsics.checkExpressionValueIsNotNull(name, "getString(R.string.history)");
        historyItem.setName(name);
        historyItem.setImageId(belronex.com.R.drawable.ic_transfer_history);
        items.add(historyItem);
        BillsPayItem beneficiaryItem = new BillsPayItem();
        name = this.getString(belronex.com.R.string.beneficiary_management);
        Intrinsics.checkExpressionValueIsNotNull(name, "getString(R.string.beneficiary_management)");
        beneficiaryItem.setName(name);
        beneficiaryItem.setImageId(belronex.com.R.drawable.ic_benediciary_management);
        items.add(beneficiaryItem);
        return items;
    }

    @Override
    public void onDestroyView() {
        // The parent is called first, then cached views are dropped, so later lookups search the
        // new view hierarchy.
        super.onDestroyView();
        this.clearViewCache();
    }

    /**
     * Returns the cached view when there is one. On a miss it searches under getView() and caches
     * the result. It returns null, caching nothing, when the fragment has no view.
     */
    public View findCachedView(int id) {
        if (this.viewCache13 == null) {
            this.viewCache13 = new HashMap();
        }

        View view = (View) this.viewCache13.get(id);
        if (view == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }

            view = rootView.findViewById(id);
            this.viewCache13.put(id, view);
        }

        return view;
    }

    public void clearViewCache() {
        HashMap cache = this.viewCache13;
        if (cache != null) {
            cache.clear();
        }

    }
}
