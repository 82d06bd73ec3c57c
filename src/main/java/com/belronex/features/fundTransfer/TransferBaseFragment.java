/*
 * Takes the transfer presenter in onCreate, injecting one only when none is set yet. It stays
 * attached while it has a view and detaches when the view goes. Most FundTransferView callbacks
 * are forwarded to one or more overridable hooks, and most of those hooks are empty. Some hooks
 * chain: the account lists run through showOwnAccountDropDown, then showAccounts, then
 * onAccountListLoaded. Alongside this it keeps a toolbar title and two lists of dynamic-form
 * state, which many alias methods read and replace.
 */
package com.belronex.features.fundTransfer;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import org.jetbrains.annotations.Nullable;

import com.belronex.base.BaseFragment;
import com.belronex.com.weiwangcn.betterspinner.library.BetterSpinner;
import com.belronex.features.fundTransfer.j.FundTransferView;
import com.belronex.features.fundTransfer.j.TransferOwnBankAccountPresenter;
import com.belronex.models.CustomerAccountDetailsModel;
import com.belronex.models.CustomerAccountModel;
import com.belronex.models.EmailTransferSetQuestionModel;
import com.belronex.models.EmailTransferWaitingModel;
import com.belronex.models.FieldDefinitionModel;
import com.belronex.models.FundTransferType;
import com.belronex.models.Items;
import com.belronex.models.OwnAccountBeneficiaryModel;
import com.belronex.models.TransactionSuccessResponse;
import com.belronex.models.TransferHistoryModel;
import com.belronex.models.TransferStatusResponseModel;
import com.belronex.models.benificiary.BeneficiaryModel;
import com.belronex.models.benificiary.DynamicItem;
import com.belronex.models.billpay.CardDetailsModel;
import com.belronex.models.lookup.BankBranchItem;
import com.belronex.models.lookup.BankItem;
import com.belronex.models.lookup.DistrictItem;
import com.belronex.models.qr.QRGenerateItems;
import com.belronex.models.qr.QRHistoryModel;
import com.belronex.models.qr.QRModel;
import com.belronex.models.qr.QRTransferModel;
import com.belronex.models.responsePojo.BaseResponse;
import com.belronex.models.si.SchedularLookUpItem;
import com.belronex.models.twofactor.OnDemandTokenResponse;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import app.callback.ToggleCallback;
import belronex.com.R;

/**
 * Base of the fund-transfer screens (and of the bill-pay beneficiary screens that reuse them).
 * It holds the one transfer presenter, turns the presenter's FundTransferView calls into the
 * hooks the screens override, and gives the screens the names they use for the toolbar,
 * navigation, spinners and the dynamic form state.
 *
 * Written in Java because the screens reach the same member both as a property and as a getter
 * call (presenter / getPresenter(), toggleCallback / toggleCallback() / getToggleCallback()).
 */
public class TransferBaseFragment extends BaseFragment implements FundTransferView {

    /** Set by the injectors (FundTransferMembersInjector, FundTransferActivityMembersInjector). */
    public TransferOwnBankAccountPresenter<FundTransferView> presenter;

    /**
     * Starts empty, so reading it before any definitions arrive gives an empty list rather than
     * null.
     */
    private ArrayList<FieldDefinitionModel> fieldDefinitionList = new ArrayList<>();
    /**
     * Replaced, never merged, by each setter below; a null argument becomes an empty list.
     */
    private ArrayList<DynamicItem> dynamicItemList = new ArrayList<>();
    /**
     * Written only by setTitle, which turns null into an empty string.
     */
    private CharSequence title = "";

    /**
     * Android recreates fragments through a public no-argument constructor, so subclasses must
     * keep one as well.
     */
    public TransferBaseFragment() {
        super();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A presenter set before onCreate is kept; the fragment component injects one only when
        // none is present.
        if (presenter == null) {
            getFragmentComponent().inject(this);
        }
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attached after super, so a subclass that calls the presenter after its own
        // super.onViewCreated finds this view already attached.
        presenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        // A reply that arrives after the screen's views are gone is dropped.
        presenter.detachView();
        // Detaching comes before super. Each view created later is attached again in
        // onViewCreated, so attach and detach alternate.
        super.onDestroyView();
    }

    // ---------------------------------------------------------------- presenter, under its names

    public TransferOwnBankAccountPresenter<FundTransferView> getPresenter() {
        // Every presenter accessor here returns this one field, so they can be used in place of
        // each other. The field is null until it is set or injected.
        return presenter;
    }

    public TransferOwnBankAccountPresenter<FundTransferView> presenter() {
        return presenter;
    }

    public TransferOwnBankAccountPresenter<FundTransferView> transferPresenter() {
        return presenter;
    }

    public TransferOwnBankAccountPresenter<FundTransferView> getQrPresenter() {
        return presenter;
    }

    @NotNull
    public TransferOwnBankAccountPresenter<FundTransferView> getCallback() {
        return presenter;
    }

    /** The screens' name for the presenter call that loads the own accounts of a currency. */
    public TransferOwnBankAccountPresenter<FundTransferView> analytics() {
        return presenter;
    }

    // --------------------------------------------------------------- navigation, under its names

    @Nullable
    public ToggleCallback getToggleCallback() {
        // All five navigation accessors return getMyCommunicator(); only their declared return
        // types differ.
        return getMyCommunicator();
    }

    @Nullable
    public ToggleCallback toggleCallback() {
        return getMyCommunicator();
    }

    @Nullable
    public ToggleCallback getListener() {
        return getMyCommunicator();
    }

    @Nullable
    public ToggleCallback getNavigationListener() {
        return getMyCommunicator();
    }

    /** Bills pay: the add-beneficiary screens' name, typed so Kotlin named arguments work. */
    @Nullable
    public com.belronex.callBacks.CommunicatorFragmentInterface getToggleListener() {
        // Returns the same communicator object, typed as CommunicatorFragmentInterface for the
        // bill-pay screens.
        return getMyCommunicator();
    }

    // -------------------------------------------------------------------- toolbar, under its names

    public void setBackIcon(int id) {
        // setBackIcon, setLeftIcon and setBackButtonIcon all set the left toolbar icon.
        setActionBarLeftIcon(id);
    }

    public void setLeftIcon(int id) {
        setActionBarLeftIcon(id);
    }

    public void setBackButtonIcon(int id) {
        setActionBarLeftIcon(id);
    }

    public void setLogoutIcon(int id) {
        // setLogoutIcon, setRightIcon, setRightButtonIcon and setActionIcon all set the right
        // toolbar icon.
        setActionBarRightIcon(id);
    }

    public void setRightIcon(int id) {
        setActionBarRightIcon(id);
    }

    public void setRightButtonIcon(int id) {
        setActionBarRightIcon(id);
    }

    public void setActionIcon(int id) {
        setActionBarRightIcon(id);
    }

    /**
     * Sets the middle toolbar icon.
     */
    public void setHomeIcon(int id) {
        setActionBarMidIcon(id);
    }

    public void setToolbarTitle(@NotNull String title) {
        // Goes through setTitle so that the stored title and the bar always match.
        setTitle(title);
    }

    /** CharSequence, so that screens declaring their own {@code var title: String} keep it. */
    public void setTitle(CharSequence title) {
        // setTitle(null) stores and shows an empty string, so getTitle() and getActionBarTitle()
        // never return null.
        this.title = title == null ? "" : title;
        setActionBarTitle(this.title.toString());
    }

    public CharSequence getTitle() {
        return title;
    }

    /** Lets the screens write {@code actionBarTitle = ...}; the setter is BaseFragment's. */
    public String getActionBarTitle() {
        // Only setTitle writes the field, so a title set straight through setActionBarTitle does
        // not show up here.
        return title.toString();
    }

    public int getActionBarRightIcon() {
        return 0;
    }

    public int getActionBarMidIcon() {
        return 0;
    }

    // ------------------------------------------------------------------ texts, under their names

    public String getStringRes(int id) {
        // All three text aliases return getResourceText(id) unchanged.
        return getResourceText(id);
    }

    public String getResourceString(int id) {
        return getResourceText(id);
    }

    public String titleString(int id) {
        return getResourceText(id);
    }

    // --------------------------------------------------------------------------- small helpers

    public void hideKeyboard() {
        closeKeyboard();
    }

    public void initSpinner(BetterSpinner spinner) {
        // initSpinner, initBetterSpinner and styleSpinner all call setupSpinner.
        setupSpinner(spinner);
    }

    public void initBetterSpinner(BetterSpinner spinner) {
        setupSpinner(spinner);
    }

    public void styleSpinner(BetterSpinner spinner) {
        setupSpinner(spinner);
    }

    /** An empty drop-down until the screen sets its own adapter. */
    public void setupSpinner(BetterSpinner spinner) {
        // Does nothing without an activity or a spinner, for example after the fragment is
        // detached.
        if (getActivity() == null || spinner == null) {
            return;
        }
        // A new empty adapter replaces any earlier one, so a screen must set its own adapter after
        // this call, not before it.
        spinner.setAdapter(new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_dropdown_item_1line, new ArrayList<String>()));
    }

    /** An information dialog with one button (the success notice of a finished step). */
    public void showDialog(CharSequence message) {
        if (getActivity() == null) {
            return;
        }
        Dialog dialog = new Dialog(getActivity());
        // The title bar is turned off before setContentView, which is the order Android requires
        // for requestWindowFeature.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so back or a touch outside leaves the dialog open and only yesBtn closes
        // it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.beneficiary_dialogue);
        TextView body = dialog.findViewById(R.id.body);
        // The body takes a CharSequence, so styled text keeps its spans.
        body.setText(message);
        Button yesBtn = dialog.findViewById(R.id.yesBtn);
        // The tap only dismisses the dialog it belongs to; no other action runs.
        yesBtn.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /** Looks a view up in this screen; screens may cache it (AddBeneficiaryDetailsFragment). */
    @Nullable
    public View getCachedView(int viewId) {
        View root = getView();
        // Looks the view up again on each call. Returns null before the view exists or after it is
        // destroyed.
        return root == null ? null : root.findViewById(viewId);
    }

    public void clearViewCache() {
    }

    public void showProgress() {
        // showProgress and hideProgress are other names for BaseFragment's showLoading and
        // hideLoading.
        showLoading();
    }

    public void hideProgress() {
        hideLoading();
    }

    /**
     * true shows the loading indicator and false hides it, the same as showProgress and
     * hideProgress.
     */
    public void setLoading(boolean b) {
        if (b) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    public void showError() {
        // The no-argument form always shows the transfer-request-failed text.
        showError(getResourceText(R.string.transfer_request_failed));
    }

    public void showEmptyState() {
    }

    // ------------------------------------------------------------------------ dynamic form state

    public ArrayList<FieldDefinitionModel> fieldDefinitionList() {
        // Returns the held list itself, not a copy, so a caller's edits change this screen's
        // state.
        return fieldDefinitionList;
    }

    public ArrayList<FieldDefinitionModel> getFieldDefinitionResponseList() {
        return fieldDefinitionList;
    }

    public void setFieldDefinitionResponseList(ArrayList<FieldDefinitionModel> list) {
        // Replaces the reference, and a null list becomes a new empty one, so
        // fieldDefinitionList() never returns null.
        fieldDefinitionList = list == null ? new ArrayList<>() : list;
    }

    public void setFieldDefinitionList(ArrayList<FieldDefinitionModel> list) {
        // setFieldDefinitionList, setFieldDefinitions and createFieldDefinitionViews all store
        // through setFieldDefinitionResponseList.
        setFieldDefinitionResponseList(list);
    }

    public void setFieldDefinitions(ArrayList<FieldDefinitionModel> list) {
        setFieldDefinitionResponseList(list);
    }

    /** Stores the definitions; the screen builds the views from fieldDefinitionList(). */
    public void createFieldDefinitionViews(ArrayList<FieldDefinitionModel> list) {
        setFieldDefinitionResponseList(list);
    }

    public ArrayList<DynamicItem> dynamicItemList() {
        // All three getters return the same live list, so an edit made through any of them is seen
        // by the others.
        return dynamicItemList;
    }

    public ArrayList<DynamicItem> dynamicItemsList() {
        return dynamicItemList;
    }

    public ArrayList<DynamicItem> getDynamicItemList() {
        return dynamicItemList;
    }

    public void setDynamicItemList(ArrayList<DynamicItem> list) {
        // Replaced, not merged: the previous items are dropped, and null leaves an empty list.
        dynamicItemList = list == null ? new ArrayList<>() : list;
    }

    /** Items handed on from the previous step, shown as rows by the screen. */
    public void showDynamicItems(ArrayList<DynamicItem> items) {
        setDynamicItemList(items);
    }

    public void showItems(ArrayList<DynamicItem> items) {
        // showItems, setItems and setTransferItems with a list all replace the dynamic items. The
        // Items overloads with the same names are separate hooks.
        setDynamicItemList(items);
    }

    public void setItems(ArrayList<DynamicItem> items) {
        setDynamicItemList(items);
    }

    public void setTransferItems(ArrayList<DynamicItem> items) {
        setDynamicItemList(items);
    }

    public void clearErrors() {
    }

    public void clearFieldErrors() {
        // Delegates to clearErrors, so a screen that overrides clearErrors covers both names.
        clearErrors();
    }

    // --------------------------------------------------------- hooks the screens override (no-op)

    public void getOtpCallback(@NotNull OnDemandTokenResponse otpResponse) {
    }

    /**
     * Each empty hook in this group is reached from a FundTransferView method further down and
     * shows nothing unless a screen overrides it.
     */
    public void showSuccessSreen(@NotNull TransactionSuccessResponse response) {
    }

    public void showSchedularSuccess() {
    }

    /**
     * FundTransferHomeFragment overrides this hook; showTransferTypes below calls it.
     */
    public void showTransactionType(@NotNull ArrayList<FundTransferType> types) {
    }

    public void showBeneficiarySuccess() {
    }

    public void showBeneficiaryDetails(@NotNull BeneficiaryModel model) {
    }

    public void showTransferBeneficiaryList(@NotNull ArrayList<OwnAccountBeneficiaryModel> list) {
    }

    /**
     * Every showResponse reply lands here, whatever request produced it.
     */
    public void showBeneficiaryActiveDeActive(@NotNull BaseResponse response) {
    }

    public void getBankList(@NotNull List<BankItem> bankList) {
    }

    public void getDistrictList(@NotNull List<DistrictItem> districtList) {
    }

    public void getBankListFromDistrict(@NotNull List<BankItem> bankList) {
    }

    public void getBranchListFromDistrictAndBank(@NotNull List<BankBranchItem> branchList) {
    }

    /**
     * Receives the definitions from showFieldDefinitions; nothing stores them in
     * fieldDefinitionList unless a screen does so.
     */
    public void showBeneficiaryBasicInfo(@NotNull ArrayList<FieldDefinitionModel> list) {
    }

    public void showAccountInfo(@NotNull CustomerAccountDetailsModel model) {
    }

    public void showCardHolderName(@NotNull CardDetailsModel model) {
    }

    /** The own accounts a transfer can be made from; screens without the drop-down get them here. */
    public void showOwnAccountDropDown(@NotNull ArrayList<CustomerAccountModel> accountList) {
        // First link of the account chain: showFromAccounts and showOwnCustomerAccounts enter
        // here, then showAccounts runs, then onAccountListLoaded.
        showAccounts(accountList);
    }

    public void showAccounts(@NotNull ArrayList<CustomerAccountModel> accountList) {
        // showToAccounts and showAccountList enter the chain here and skip showOwnAccountDropDown.
        // An override that does not call super stops the chain at that point.
        onAccountListLoaded(accountList);
    }

    /**
     * End of the account chain; it does nothing unless a screen overrides it.
     */
    public void onAccountListLoaded(@NotNull ArrayList<CustomerAccountModel> accountList) {
    }

    /**
     * Receives the list passed to showCustomerAccounts.
     */
    public void showRemarks(@NotNull ArrayList<CustomerAccountModel> remarks) {
    }

    public void onItemLoaded(@NotNull Items item) {
    }

    /**
     * Overloads setItems(ArrayList<DynamicItem>); the static type of the argument decides which
     * one runs.
     */
    public void setItems(@NotNull Items item) {
    }

    public void showBasicInfo(@NotNull Items item) {
    }

    /**
     * Overload taking a branch, reached from showBankBranch; the Items form is reached from
     * showItems.
     */
    public void showBasicInfo(@NotNull BankBranchItem bankBranchItem) {
    }

    public void navigateToTransferHome() {
    }

    public void openTransferHome() {
    }

    public void setQuestionList(@NotNull ArrayList<EmailTransferSetQuestionModel> list) {
    }

    public void showQuestionList(@NotNull ArrayList<EmailTransferSetQuestionModel> list) {
    }

    public void showQuestionMessage(boolean added) {
    }

    public void showWaitingList(@NotNull ArrayList<EmailTransferWaitingModel> list) {
    }

    public void clearFragmentAndGo() {
    }

    public void showQRGenerateData(@NotNull QRGenerateItems items) {
    }

    public void showCancelSuccess() {
    }

    public void showQRTransferItems(@NotNull QRTransferModel model) {
    }

    public void showQRItems(@NotNull QRModel model) {
    }

    public void setSchedularLookup(@NotNull SchedularLookUpItem model) {
    }

    public void showTransferHistoryList(@NotNull ArrayList<TransferHistoryModel> list) {
    }

    public void showQRHistoryList(@NotNull ArrayList<QRHistoryModel> list) {
    }

    // ------------------------------------------- FundTransferView: the presenter's calls to hooks

    @Override
    public void showEmailTransferSetQuestions(@NotNull ArrayList<EmailTransferSetQuestionModel> list) {
        // Both question hooks run for one reply, showQuestionList first and then setQuestionList.
        showQuestionList(list);
        setQuestionList(list);
    }

    @Override
    public void showEmailTransferWaitingList(@NotNull ArrayList<EmailTransferWaitingModel> list) {
        showWaitingList(list);
    }

    @Override
    public void showAccountDetails(@NotNull CustomerAccountDetailsModel model) {
        showAccountInfo(model);
    }

    @Override
    public void showItems(@NotNull Items items) {
        // One Items reply runs three hooks in this order: onItemLoaded, setItems(Items), then
        // showBasicInfo(Items).
        onItemLoaded(items);
        setItems(items);
        showBasicInfo(items);
    }

    @Override
    public void showTransactionSuccess(@NotNull TransactionSuccessResponse response) {
        showSuccessSreen(response);
    }

    @Override
    public void showBeneficiary(@NotNull BeneficiaryModel beneficiaryModel) {
        showBeneficiaryDetails(beneficiaryModel);
    }

    @Override
    public void showCardDetails(@NotNull CardDetailsModel cardDetailsModel) {
        showCardHolderName(cardDetailsModel);
    }

    @Override
    public void showBankBranch(@NotNull BankBranchItem bankBranchItem) {
        showBasicInfo(bankBranchItem);
    }

    /**
     * A single bank reaches no hook, so a screen that needs it must override this method itself.
     */
    @Override
    public void showBank(@NotNull BankItem bankItem) {
    }

    @Override
    public void showQRGenerateItems(@NotNull QRGenerateItems items) {
        showQRGenerateData(items);
    }

    @Override
    public void showQR(@NotNull QRModel qrModel) {
        showQRItems(qrModel);
    }

    @Override
    public void showQRTransfer(@NotNull QRTransferModel model) {
        showQRTransferItems(model);
    }

    @Override
    public void showResponse(@NotNull BaseResponse baseResponse) {
        showBeneficiaryActiveDeActive(baseResponse);
    }

    @Override
    public void showSchedularLookUp(@NotNull SchedularLookUpItem item) {
        setSchedularLookup(item);
    }

    @Override
    public void showOnDemandToken(@NotNull OnDemandTokenResponse response) {
        // On-demand token replies reach getOtpCallback, which is the name the screens override.
        getOtpCallback(response);
    }

    @Override
    public void showCustomerAccounts(@NotNull ArrayList<CustomerAccountModel> remarks) {
        showRemarks(remarks);
    }

    @Override
    public void showBankBranches(@NotNull List<BankBranchItem> list) {
        // Branches go to getBranchListFromDistrictAndBank, while showBankNames and showBankList
        // feed two different bank hooks.
        getBranchListFromDistrictAndBank(list);
    }

    @Override
    public void showOwnCustomerAccounts(@NotNull ArrayList<CustomerAccountModel> list) {
        showOwnAccountDropDown(list);
    }

    @Override
    public void showDistricts(@NotNull List<DistrictItem> list) {
        getDistrictList(list);
    }

    @Override
    public void showOwnAccountBeneficiaries(@NotNull ArrayList<OwnAccountBeneficiaryModel> list) {
        showTransferBeneficiaryList(list);
    }

    @Override
    public void showBankList(@NotNull List<BankItem> list) {
        getBankList(list);
    }

    @Override
    public void showTransferTypes(@NotNull ArrayList<FundTransferType> list) {
        showTransactionType(list);
    }

    @Override
    public void showBankNames(@NotNull List<BankItem> list) {
        getBankListFromDistrict(list);
    }

    /**
     * Does nothing here, so a screen that must close on this call has to override it.
     */
    @Override
    public void finish() {
    }

    /**
     * Like showTransferStatuses, a QR list reaches no hook here.
     */
    @Override
    public void showQRList(@NotNull ArrayList<QRModel> qrModels) {
    }

    @Override
    public void showFromAccounts(@NotNull ArrayList<CustomerAccountModel> list) {
        // Enters the account chain at the drop-down hook, the same as showOwnCustomerAccounts.
        showOwnAccountDropDown(list);
    }

    @Override
    public void showTransferStatuses(@NotNull ArrayList<TransferStatusResponseModel> list) {
    }

    @Override
    public void showFieldDefinitions(@NotNull ArrayList<FieldDefinitionModel> list) {
        // Field definitions go only to showBeneficiaryBasicInfo.
        showBeneficiaryBasicInfo(list);
    }

    @Override
    public void showTransferHistory(@NotNull ArrayList<TransferHistoryModel> list) {
        showTransferHistoryList(list);
    }

    @Override
    public void showToAccounts(@NotNull ArrayList<CustomerAccountModel> list) {
        // Enters the account chain at showAccounts, the same as showAccountList.
        showAccounts(list);
    }

    @Override
    public void showAccountList(@NotNull ArrayList<CustomerAccountModel> list) {
        showAccounts(list);
    }

    @Override
    public void showQRHistory(@NotNull ArrayList<QRHistoryModel> list) {
        // QR history goes only to showQRHistoryList.
        showQRHistoryList(list);
    }

}
