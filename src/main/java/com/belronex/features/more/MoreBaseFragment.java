/*
 * Each More screen extends this class. The screen's view comes up, this class injects the
 * presenter field, and then the fragment is attached as the presenter's MoreView. Presenter
 * replies land on the MoreView methods, which do nothing until a screen overrides them. The
 * attachment lasts from onViewCreated to onDestroyView. Every alias below forwards to one
 * BaseFragment member (the presenter, getMyCommunicator, the action-bar setters, getString,
 * initializeBetterSpinner, showLoading, the device helpers), so changing that member changes all
 * of its aliases.
 */
package com.belronex.features.more;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.belronex.base.BaseFragment;
import com.belronex.callBacks.CommunicatorFragmentInterface;
import com.belronex.com.weiwangcn.betterspinner.library.BetterSpinner;
import com.belronex.models.CardModel;
import com.belronex.models.ChequeBookAccountModel;
import com.belronex.models.ChequeBookModel;
import com.belronex.models.ChequeLeafStatusModel;
import com.belronex.models.ChequebookStatusModel;
import com.belronex.models.CustomerAccountModel;
import com.belronex.models.OwnBankBranchModel;
import com.belronex.models.cardBlock.CardBlockBasicInfoResponse;
import com.belronex.models.login.DeviceInfo;
import com.belronex.models.response.CreditCardBasicInfo;
import com.belronex.models.response.DebitCardRequestBasicResponse;
import com.belronex.models.twofactor.OnDemandTokenResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.File;
import java.util.ArrayList;

import javax.inject.Inject;

import belronex.com.R;
import okhttp3.ResponseBody;

/**
 * Base of the More screens: injects and attaches the one More presenter, answers every MoreView
 * call with a no-op, and gives the screens the presenter, the toolbar, the navigation callback and
 * the device helpers under the several names they use.
 */
public class MoreBaseFragment extends BaseFragment implements MoreView {

    /**
     * The field is public so that PresenterMembersInjector can set it. It is null until
     * onViewCreated has run inject, so a subclass must not touch it before its own
     * super.onViewCreated call.
     */
    @Inject
    public AccountPresenter<MoreView> presenter;

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection comes before attachView, and both before the screen's own onViewCreated code
        // that follows its super call.
        getFragmentComponent().inject(this);
        // From here on, presenter replies call back into this fragment and its subclass overrides.
        presenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        // A reply that arrives after the screen's views are gone is dropped.
        presenter.detachView();
        // The view is detached before the base class tears down, so no reply reaches views that
        // are being destroyed.
        super.onDestroyView();
    }

    // ---- the presenter under its names ----

    public AccountPresenter<MoreView> getPresenter() {
        // All six getters return the same field. A screen may use any of them, and each returns
        // null before injection.
        return presenter;
    }

    public AccountPresenter<MoreView> presenter() {
        return presenter;
    }

    public AccountPresenter<MoreView> getMPresenter() {
        return presenter;
    }

    public AccountPresenter<MoreView> getOtpPresenter() {
        return presenter;
    }

    public AccountPresenter<MoreView> getTokenRequester() {
        return presenter;
    }

    /** The screens' name for the presenter; BaseFragment's private clearLoginSession is another. */
    public AccountPresenter<MoreView> clearLoginSession() {
        return presenter;
    }

    // ---- the host's navigation callback under its names ----

    public CommunicatorFragmentInterface getToggleCallback() {
        // Every navigation alias returns getMyCommunicator() unchanged. If the host gives no
        // communicator, each alias returns null, and callers such as CardActivationFragment guard
        // with a null-safe call.
        return getMyCommunicator();
    }

    public CommunicatorFragmentInterface toggleCallback() {
        return getMyCommunicator();
    }

    public CommunicatorFragmentInterface getToggleListener() {
        return getMyCommunicator();
    }

    public CommunicatorFragmentInterface getNavigationListener() {
        return getMyCommunicator();
    }

    public CommunicatorFragmentInterface getFragmentNavigator() {
        return getMyCommunicator();
    }

    public CommunicatorFragmentInterface getFragmentNavigation() {
        return getMyCommunicator();
    }

    public CommunicatorFragmentInterface getMCommunicator() {
        return getMyCommunicator();
    }

    public CommunicatorFragmentInterface getCommunicator() {
        return getMyCommunicator();
    }

    // ---- toolbar: title and icons (left = back, right = log out, mid = home) ----

    public void setTitle(String title) {
        // Both title setters end in setActionBarTitle.
        setActionBarTitle(title);
    }

    public String getTitle() {
        // The title is looked up only inside this fragment's own view. It is empty before
        // onCreateView, after onDestroyView, or when the layout has no tv_action_bar_title.
        View root = getView();
        TextView title = root == null ? null : (TextView) root.findViewById(R.id.tv_action_bar_title);
        return title == null ? "" : title.getText().toString();
    }

    public void setToolbarTitle(CharSequence title) {
        // String.valueOf turns a null title into the four letters "null", so setToolbarTitle(null)
        // shows that text and never an empty title.
        setActionBarTitle(String.valueOf(title));
    }

    /**
     * The icon aliases map by position. Left, back, navigation and left-button go to the left
     * slot. Right, logout, action and right-button go to the right slot. Home, MAIN_BUTTON and
     * second-right go to the middle slot.
     */
    public void setLeftIcon(int id) {
        setActionBarLeftIcon(id);
    }

    public void setRightIcon(int id) {
        setActionBarRightIcon(id);
    }

    public void setBackIcon(int id) {
        setActionBarLeftIcon(id);
    }

    public void setLogoutIcon(int id) {
        setActionBarRightIcon(id);
    }

    public void setHomeIcon(int id) {
        setActionBarMidIcon(id);
    }

    public void setLeftButton(int id) {
        setActionBarLeftIcon(id);
    }

    public void setRightButton(int id) {
        setActionBarRightIcon(id);
    }

    public void setMAIN_BUTTON(int id) {
        setActionBarMidIcon(id);
    }

    public void setNavigationIcon(int id) {
        setActionBarLeftIcon(id);
    }

    public void setActionIcon(int id) {
        setActionBarRightIcon(id);
    }

    public void setSecondRightIcon(int id) {
        setActionBarMidIcon(id);
    }

    // ---- texts ----

    public String getLabel(int resId) {
        // Both text helpers are plain getString, so they throw if the fragment is no longer
        // attached to a context.
        return getString(resId);
    }

    public String messageText(int resId) {
        return getString(resId);
    }

    // ---- spinners, loading, dialogs ----

    public void setupSpinner(BetterSpinner spinner) {
        // All three spinner names call the same BaseFragment.initializeBetterSpinner, so any one
        // of them is enough for a spinner.
        initializeBetterSpinner(spinner);
    }

    public void setUpSpinner(BetterSpinner spinner) {
        initializeBetterSpinner(spinner);
    }

    public void setupListeners(BetterSpinner spinner) {
        initializeBetterSpinner(spinner);
    }

    public void showLoader() {
        // Both names show the BaseFragment loading indicator. Hiding it is left to BaseFragment.
        showLoading();
    }

    public void showProgress() {
        showLoading();
    }

    /**
     * A yes/no question; yes hands the type back to callService.
     */
    public void showMessage(String message, final int type) {
        // Without an activity there is no window for the dialog, so the question is silently
        // skipped and callService never runs.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog cannot be cancelled, so it closes only through yes or no, and back or an
        // outside tap does not close it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.remove_dialogue);
        ((TextView) dialog.findViewById(R.id.body)).setText(message);
        ((Button) dialog.findViewById(R.id.yesBtn)).setOnClickListener(v -> {
            // The dialog is dismissed first, so a callService that opens another screen or dialog
            // starts with this one gone. For example, showMessage(text, 3) followed by a yes
            // results in callService(3).
            dialog.dismiss();
            callService(type);
        });
        // No dismisses the dialog and calls nothing, so the type is dropped.
        dialog.findViewById(R.id.noBtn).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /** What a yes in showMessage(message, type) does; the screen decides. */
    public void callService(int type) {
    }

    // ---- device ----

    public DeviceInfo deviceInfo() {
        // The device helpers give BaseFragment's device info and IP address under the names the
        // screens use.
        return getDeviceInfo();
    }

    public String ipAddress() {
        return getIpAddress();
    }

    public String getDeviceIpAddress() {
        return getIpAddress();
    }

    // ---- view lookups the Java screens override ----

    public View findView(int id) {
        // Returns null before onCreateView and after onDestroyView, and also when the id is not in
        // this fragment's layout.
        View root = getView();
        return root == null ? null : root.findViewById(id);
    }

    /**
     * The default does nothing, so calling it is always harmless for screens that keep no cache.
     */
    public void clearViewCache() {
    }

    // ---- MoreView: no-op answers ----

    // More menu, cheques and card services

    @Override
    public File saveFileInStorage(ResponseBody response) {
        // The default answer is null, so a screen that does not override this gives the presenter
        // no file.
        return null;
    }

    @Override
    public void showPdfFile(File file) {
    }

    @Override
    public void getOtpCallback(OnDemandTokenResponse otpResponse) {
    }

    /**
     * The cheque, card and account list replies below are ignored unless the showing screen
     * overrides them.
     */
    @Override
    public void showOwnAccountDropDown(ArrayList<CustomerAccountModel> accounts) {
    }

    @Override
    public void showChequeAccountList(ArrayList<ChequeBookAccountModel> accounts) {
    }

    @Override
    public void showCardList(ArrayList<CardModel> accounts) {
    }

    @Override
    public void showChequeLeafList(ArrayList<String> chequeLeafList) {
    }

    @Override
    public void showChequeBookSuccess(ChequeBookModel chequeBookModel) {
    }

    @Override
    public void showStatusItems(ChequebookStatusModel items) {
    }

    @Override
    public void showChequeLeafStatus(ChequeLeafStatusModel items) {
    }

    @Override
    public void showChequeLeafActiveSuccess() {
    }

    @Override
    public void showCardInfo(CardBlockBasicInfoResponse items) {
    }

    @Override
    public void showCardBlockSuccess() {
    }

    @Override
    public void showDebitCardBasicInfo(DebitCardRequestBasicResponse response) {
    }

    @Override
    public void showOwnBranchList(ArrayList<OwnBankBranchModel> branchLists) {
    }

    @Override
    public void showCredirCardBasicInfo(CreditCardBasicInfo response) {
    }

    @Override
    public void showCardPinResetSuccess() {
    }

    // end More menu, cheques and card services

    // ATM and branch locator, FAQ, e-commerce, notifications, issue post, activity log,
    // Touch ID and PIN settings

    @Override
    public void showATMBranch(java.util.List<String> cities) {
    }

    /**
     * The locator, FAQ, e-commerce, notification, log and PIN replies are likewise dropped by
     * default.
     */
    @Override
    public void showATMBranchLocations(java.util.List<com.belronex.models.atmBranch.LocationDetails> atmBranches) {
    }

    @Override
    public void showATMBranchAdress(com.belronex.models.atmBranch.ATMBranchLocationResponse response) {
    }

    @Override
    public void showFaqContent(String content) {
    }

    @Override
    public void showEcommerceInfo(ArrayList<com.belronex.models.ecommerce.EcommerceModel> list) {
    }

    @Override
    public void setSchedularNotificationList(ArrayList<com.belronex.models.si.ScheduleNotificationItem> list) {
    }

    @Override
    public void showIssuePostSuccess(String message) {
    }

    @Override
    public void showActivityLogCategory(com.belronex.models.activitylog.ActivityCategoryModel model) {
    }

    @Override
    public void showActivityLogList(ArrayList<com.belronex.models.activitylog.ActivityLogModel> logList) {
    }

    @Override
    public void setFingerSuccessScreen(com.belronex.models.MobilePinResponse model) {
    }

    @Override
    public void setPinSuccessScreen(com.belronex.models.MobilePinResponse model) {
    }

    // end ATM and branch locator, FAQ, e-commerce, notifications and the rest

    // Service requests, tag account or card, standing instructions

    @Override
    public void showPayorderBasicInfo(com.belronex.models.PayorderAccountResponse response) {
    }

    /**
     * The service-request, tagging, profile and standing-instruction replies below are no-ops here
     * too.
     */
    @Override
    public void showPayorderSuccess(com.belronex.models.TransferItem items) {
    }

    @Override
    public void showPhysicalStatementSuccess() {
    }

    @Override
    public void showResetPinSuccess(com.belronex.models.responsePojo.BaseResponse response) {
    }

    @Override
    public void showLoanRequestBasicInfo(com.belronex.models.loanRequest.LoanRequestItem item) {
    }

    @Override
    public void showLoanRequestSuccess() {
    }

    @Override
    public void showRequestTypes(java.util.List<com.belronex.models.requestMonitor.RequestTypeResponse> requestTypeResponse) {
    }

    @Override
    public void showRequestStatus(java.util.List<com.belronex.models.requestMonitor.RequestStatusResponse> requestStatusResponse) {
    }

    @Override
    public void showRequestItems(com.belronex.models.requestMonitor.RequestItemsResponse requestItemsResponse) {
    }

    @Override
    public void showInputAccountDetailsScreen(String trackingNo) {
    }

    @Override
    public void showUsernameInputScreen(String trackingNo, String accountType,
            com.belronex.models.responsePojo.AccountDetailsValidationResponse model) {
    }

    @Override
    public void showTagAccountOrCardSucces() {
    }

    @Override
    public void showProfileDetail(com.belronex.models.profile.CustomerProfileModel customerProfileModel) {
    }

    @Override
    public void showNewAccountSuccess() {
    }

    @Override
    public void setSchedularLookup(com.belronex.models.si.SchedularLookUpItem model) {
    }

    @Override
    public void showDetails(com.belronex.models.si.SchedularIndividualDetailsModel schedularDetails) {
    }

    @Override
    public void setHistoryList(ArrayList<com.belronex.models.si.SISingleHistoryItem> historyList) {
    }

    @Override
    public void showIndividualDetails(com.belronex.models.si.SchedularIndividualDetailsModel model) {
    }

    @Override
    public void showSchedularSuccessStatus() {
    }

    /**
     * Shows the last standing-instruction results again in the list (a new search is on its way):
     * gives the list a vertical layout if it has none and redraws its adapter from the same list.
     */
    public void setupSchedularNotificationRecyclerView(
            ArrayList<com.belronex.models.si.ScheduleNotificationItem> list,
            androidx.recyclerview.widget.RecyclerView recyclerView) {
        // A layout manager that the screen set itself is kept. One is created only when the list
        // has none and an activity is available to serve as its context.
        if (recyclerView.getLayoutManager() == null && getActivity() != null) {
            recyclerView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(getActivity()));
        }
        // Without an adapter there is nothing to redraw, and this method does not create one.
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Called when the customer has ticked a form's terms box (the pay order's cb_remember_id);
     * nothing is kept beyond the request itself.
     */
    public void rememberId() {
    }

    // end service requests, tag account or card, standing instructions
}
