/*
 * Serves every More screen from one presenter: cheques, cards, OTP tokens, ATM and branch lookups,
 * FAQ, activity logs, pay orders, loans, service requests, account tagging and standing
 * instructions. Almost every method builds one ApiService call and hands it to send with a lambda.
 * The lambda receives the view and the reply and chooses which MoreView callback gets the reply's
 * items. Only downloadManual subscribes by itself. Several endpoints share one callback, so a
 * screen can tell those replies apart only by which request it made last. The single piece of
 * state, payOrderCurrency, carries across screens until reset or setCurrency changes it.
 */
package com.belronex.features.more;

import android.annotation.SuppressLint;

import com.belronex.base.BasePresenter;
import com.belronex.models.ChequeBookDetailsModel;
import com.belronex.models.ChequeBookStatusRequest;
import com.belronex.models.ChequeLeafActiveRequest;
import com.belronex.models.ChequeLeafBlockRequest;
import com.belronex.models.ChequeLeafReuestModel;
import com.belronex.models.ChequeLeafStatusRequest;
import com.belronex.models.cardActivationRequest.CardActivationDetailsModel;
import com.belronex.models.cardBlock.CardBlockDetailsModel;
import com.belronex.models.cardBlock.CreditCardRequestDetailsModel;
import com.belronex.models.cardBlock.DebitCardRequestDetailsModel;
import com.belronex.models.cardPinReset.CardPinResetDetailsModel;
import com.belronex.models.twofactor.RSATokenRequest;
import com.belronex.networkIO.ApiService;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.util.ArrayList;

import javax.inject.Inject;

import belronex.com.R;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The one presenter of the More screens. Each request checks the connection, shows the loading
 * dialog and hands a successful reply (code 100) to the screen; the subscriber shows the server's
 * message for any other code.
 */
@SuppressLint("CheckResult")
public class AccountPresenter<V extends MoreView> extends BasePresenter<V> {

    /**
     * Read at each request, so a call uses whichever service is set at that moment.
     */
    @NotNull
    private ApiService apiService;

    /**
     * Constructor injection: Dagger supplies the ApiService.
     */
    @Inject
    public AccountPresenter(@NotNull ApiService apiService) {
        super();
        this.apiService = apiService;
    }

    @NotNull
    public final ApiService getApiService() {
        return apiService;
    }

    /**
     * Replaces the service for later requests; calls already sent keep the one they were built
     * with.
     */
    public final void setApiService(@NotNull ApiService apiService) {
        this.apiService = apiService;
    }

    /** A list reply with no items is shown as an empty list. */
    protected static <T> ArrayList<T> orEmpty(ArrayList<T> items) {
        // Returns the given list itself, not a copy, or a new empty list for null, so list
        // callbacks never see null.
        return items == null ? new ArrayList<T>() : items;
    }

    // More: More menu, cheques and card services

    /** Downloads the user manual PDF, stores it through the screen and opens it. */
    public void downloadManual() {
        // A false result ends the call before any request is sent.
        if (!startLoading()) {
            return;
        }
        apiService.downloadUserManual().subscribeOn(Schedulers.io())
                .map(body -> {
                    // This map sits before observeOn, so it runs on the io scheduler and the
                    // screen's file write happens off the main thread. The view is fetched when
                    // the bytes arrive, not when the call starts; with no view, nothing is
                    // written.
                    V current = view();
                    File file = current == null ? null : current.saveFileInStorage(body);
                    // RxJava 2 does not let map emit null, so a missing view or file becomes a
                    // File with an empty path, which the subscriber then skips.
                    return file == null ? new File("") : file;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> {
                    V current = view();
                    if (current != null) {
                        // This is the view's own dismissDialog, not this presenter's method of the
                        // same name.
                        current.dismissDialog();
                        // An empty path means nothing was saved, so the dialog closes but no PDF
                        // opens.
                        if (file.getPath().length() > 0) {
                            current.showPdfFile(file);
                        }
                    }
                }, error -> {
                    // Any failure in the chain, whether in the download or the file write, ends
                    // here with the connection warning.
                    V current = view();
                    if (current != null) {
                        current.dismissDialog();
                        current.showWarning(current.getMessageText(R.string.could_not_connect_server));
                    }
                });
    }

    /** Asks the server to send a one-time token by the chosen channel; the reply opens the OTP screen. */
    public void requestRsaToken(RSATokenRequest request) {
        // All the token-request names below funnel here, and the reply goes whole to
        // getOtpCallback whichever screen asked.
        send(apiService.requestForMoreToken(request), (view, response) -> view.getOtpCallback(response));
    }

    /**
     * Same request and callback as requestRsaToken, as are the next four methods.
     */
    public void sendToken(RSATokenRequest request) {
        requestRsaToken(request);
    }

    public void requestToken(RSATokenRequest request) {
        requestRsaToken(request);
    }

    public void generateCreditCardOtp(RSATokenRequest request) {
        requestRsaToken(request);
    }

    public void requestOtp(RSATokenRequest request) {
        requestRsaToken(request);
    }

    public void requestOnDemandToken(RSATokenRequest request) {
        requestRsaToken(request);
    }

    /** The customer's own accounts in one currency ("bdt"). */
    public void getOwnAccounts(String currency) {
        // The currency goes to the endpoint as given; no default is applied.
        send(apiService.requestForOwnAccounts(currency),
                (view, response) -> view.showOwnAccountDropDown(orEmpty(response.getItems())));
    }

    public void loadAccounts(String currency) {
        getOwnAccounts(currency);
    }

    public void getChequeAccountList() {
        send(apiService.requestForChequeAccounts(),
                (view, response) -> view.showChequeAccountList(orEmpty(response.getItems())));
    }

    public void getChequeCardList() {
        send(apiService.requestForChequeCards(),
                (view, response) -> view.showCardList(orEmpty(response.getItems())));
    }

    public void requestForCardList() {
        getChequeCardList();
    }

    /** The numbers of leaves a new cheque book of an account or card can have. */
    public void getChequeLeafNoList(ChequeLeafReuestModel request) {
        // Shares showChequeLeafList with loadChequeLeaves, so both replies reach the screen
        // through one callback.
        send(apiService.requestForChequeLeaves(request),
                (view, response) -> view.showChequeLeafList(orEmpty(response.getItems())));
    }

    /** The first leaf numbers of an account's cheque books. */
    public void loadChequeLeaves(String accountNumber) {
        send(apiService.requestForChequeBooks(accountNumber),
                (view, response) -> view.showChequeLeafList(orEmpty(response.getItems())));
    }

    public void sendOtpForAccount(ChequeBookDetailsModel request) {
        // The items go to the screen as they are, null included, unlike the list calls that go
        // through orEmpty.
        send(apiService.requestForChequeBook(request),
                (view, response) -> view.showChequeBookSuccess(response.getItems()));
    }

    public void sendOtpForCard(ChequeBookDetailsModel request) {
        // Account and card use the same endpoint; only the request model tells them apart.
        sendOtpForAccount(request);
    }

    public void submitChequeBookStatus(ChequeBookStatusRequest request) {
        // Status items are passed unchanged, null included.
        send(apiService.requestForChequeBookStatus(request),
                (view, response) -> view.showStatusItems(response.getItems()));
    }

    /**
     * Leaf status also comes back from the stop-payment submitOtp through this same
     * showChequeLeafStatus.
     */
    public void submitChequeLeafStatus(ChequeLeafStatusRequest request) {
        send(apiService.requestForChequeLeafStatus(request),
                (view, response) -> view.showChequeLeafStatus(response.getItems()));
    }

    public void requestForChequeLeafActive(ChequeLeafActiveRequest request) {
        send(apiService.requestForChequeLeafActive(request),
                (view, response) -> view.showChequeLeafActiveSuccess());
    }

    /** Stop payment of a leaf range; the reply carries the status of the first leaf. */
    public void submitOtp(ChequeLeafBlockRequest request) {
        // One of three submitOtp overloads. Java picks among them at compile time by the
        // argument's declared type, so each screen reaches its own endpoint.
        send(apiService.requestForChequeLeafBlock(request),
                (view, response) -> view.showChequeLeafStatus(response.getItems()));
    }

    /** The cards that card activation and card PIN reset offer. */
    public void getCardActivationBasicInfo() {
        // Shares showCardInfo, and passes the whole reply, like fetch, the card-block lookup.
        send(apiService.requestForCardActivationInfo(), (view, response) -> view.showCardInfo(response));
    }

    public void requestForCardActivation(CardActivationDetailsModel request) {
        // showCardBlockSuccess also answers card block, debit card and credit card requests, so
        // the callback alone cannot tell which one succeeded.
        send(apiService.requestForCardActivation(request), (view, response) -> view.showCardBlockSuccess());
    }

    /** The cards that can be blocked and the block reasons. */
    public void fetch() {
        send(apiService.requestForCardBlockInfo(), (view, response) -> view.showCardInfo(response));
    }

    public void submitOtp(CardBlockDetailsModel request) {
        send(apiService.requestForCardBlock(request), (view, response) -> view.showCardBlockSuccess());
    }

    /** The accounts a debit card can be requested for. */
    public void getBasicInfo() {
        send(apiService.requestForDebitCardInfo(), (view, response) -> view.showDebitCardBasicInfo(response));
    }

    public void getOwnBranchList() {
        // Goes through orEmpty, so a missing branch list shows as empty.
        send(apiService.requestForOwnBranches(),
                (view, response) -> view.showOwnBranchList(orEmpty(response.getItems())));
    }

    public void submitOtp(DebitCardRequestDetailsModel request) {
        // Debit card overload of submitOtp; like the card-block one, it ends in
        // showCardBlockSuccess.
        send(apiService.requestForDebitCard(request), (view, response) -> view.showCardBlockSuccess());
    }

    public void getCreditCardBasicInfo() {
        // Passes only the items, unlike getBasicInfo, which passes the whole reply.
        send(apiService.requestForCreditCardInfo(),
                (view, response) -> view.showCredirCardBasicInfo(response.getItems()));
    }

    public void makeCreditCardRequest(CreditCardRequestDetailsModel request) {
        send(apiService.requestForCreditCard(request), (view, response) -> view.showCardBlockSuccess());
    }

    public void requestForCardPinReset(CardPinResetDetailsModel request) {
        // PIN reset has its own success callback, unlike the other card requests.
        send(apiService.requestForCardPinReset(request), (view, response) -> view.showCardPinResetSuccess());
    }

    // end More

    // ATM and branch locator, FAQ, e-commerce, notifications, issue post, activity log,
    // Touch ID and PIN settings

    /** The cities that have ATMs. */
    public void requestForAtmCities(com.belronex.models.atmBranch.BasicRequest request) {
        // ATM and branch lookups share showATMBranch, showATMBranchLocations and
        // showATMBranchAdress, so a screen knows which kind it asked for only from its own
        // request.
        send(apiService.requestForAtmCities(request),
                (view, response) -> view.showATMBranch(orEmpty(response.getItems())));
    }

    /** The cities that have branches. */
    public void requestForBranchCities(com.belronex.models.atmBranch.BasicRequest request) {
        send(apiService.requestForBranchCities(request),
                (view, response) -> view.showATMBranch(orEmpty(response.getItems())));
    }

    /** The ATMs of one city. */
    public void requestForAtmLocations(String city, com.belronex.models.atmBranch.BasicRequest request) {
        send(apiService.requestForAtmLocations(city, request),
                (view, response) -> view.showATMBranchLocations(orEmpty(response.getItems())));
    }

    /** The branches of one city. */
    public void requestForBranchLocations(String city, com.belronex.models.atmBranch.BasicRequest request) {
        send(apiService.requestForBranchLocations(city, request),
                (view, response) -> view.showATMBranchLocations(orEmpty(response.getItems())));
    }

    /** One ATM: name, address, position. */
    public void getATMLocation(int id, com.belronex.models.atmBranch.BasicRequest request) {
        send(apiService.getATMLocation(id, request), (view, response) -> view.showATMBranchAdress(response));
    }

    /** One branch: name, address, position. */
    public void getBranchLocation(int id, com.belronex.models.atmBranch.BasicRequest request) {
        send(apiService.getBranchLocation(id, request), (view, response) -> view.showATMBranchAdress(response));
    }

    /** The FAQ page, as HTML. */
    public void requestForFAQ(com.belronex.models.atmBranch.BasicRequest request) {
        // A null page becomes an empty string, so showFaqContent never gets null.
        send(apiService.requestForFAQ(request), (view, response) ->
                view.showFaqContent(response.getItems() == null ? "" : response.getItems()));
    }

    /** The e-commerce merchants and their shops. */
    public void requestForEcommerceData() {
        send(apiService.requestForEcommerceData(),
                (view, response) -> view.showEcommerceInfo(orEmpty(response.getItems())));
    }

    /** The scheduled payments due. */
    public void requestForScheduleNotifications() {
        send(apiService.requestForScheduleNotifications(),
                (view, response) -> view.setSchedularNotificationList(orEmpty(response.getItems())));
    }

    /** Posts a UNET issue; the reply's message is shown. */
    public void postIssue(com.belronex.models.IssuePostRequest request) {
        // Only the reply's custom message reaches the screen.
        send(apiService.postIssue(request), (view, response) -> view.showIssuePostSuccess(response.getCustomMessage()));
    }

    /** The activity types and statuses a log search can pick from. */
    public void fetchActivityTypes() {
        // A null item becomes an empty ActivityCategoryModel rather than null.
        send(apiService.fetchActivityTypes(), (view, response) -> view.showActivityLogCategory(
                response.getItems() == null ? new com.belronex.models.activitylog.ActivityCategoryModel() : response.getItems()));
    }

    /** The customer's recorded actions of one type and status between two dates. */
    public void fetchActivityLogs(com.belronex.models.activitylog.ActivityLogRequest request) {
        // Logs reach the screen in reply order through orEmpty.
        send(apiService.fetchActivityLogs(request),
                (view, response) -> view.showActivityLogList(orEmpty(response.getItems())));
    }

    /** Sets the sign-in PIN; the reply carries the device's mobile token. */
    public void setPinRequest(com.belronex.models.MobilePinSetRequest request) {
        // The whole reply is passed on, token included.
        send(apiService.setPinRequest(request), (view, response) -> view.setPinSuccessScreen(response));
    }

    /** Turns fingerprint sign-in on; the reply carries the device's mobile token. */
    public void setFinger(com.belronex.models.FingerSetModel request) {
        // As with setPinRequest, the whole reply is handed on.
        send(apiService.setFinger(request), (view, response) -> view.setFingerSuccessScreen(response));
    }

    // end ATM and branch locator, FAQ, e-commerce, notifications and the rest

    // Service requests, tag account or card, standing instructions

    // Service requests

    /** Currency of the pay-order accounts to list; empty lists every account. */
    private String payOrderCurrency = "";

    /** Forgets the currency of an earlier pay-order screen. */
    public void reset() {
        // The presenter serves every More screen, so without this call a later pay-order screen
        // would reuse the previous screen's currency.
        payOrderCurrency = "";
    }

    /** The pay-order screen's opening call: its accounts in this currency, with balances. */
    public void setCurrency(String currency) {
        // Null is stored as the empty value, so the field itself is never null.
        payOrderCurrency = currency == null ? "" : currency;
        // The field is set before the request reads it, so this call always uses the new currency.
        requestForPayOrderBasicInfo();
    }

    /**
     * The accounts a pay order (or a physical statement) can be for, and the receive-by options.
     * The account list goes to showOwnAccountDropDown in the reply's order, so a position picked
     * there indexes the same account in showPayorderBasicInfo's transactionAccounts.
     */
    public void requestForPayOrderBasicInfo() {
        send(apiService.requestForPayOrderBasicInfo(payOrderCurrency), (view, response) -> {
            // Only the account number, currency code and available balance are copied into each
            // model.
            ArrayList<com.belronex.models.CustomerAccountModel> accounts = new ArrayList<>();
            // With no items or no account list, the drop-down still gets an empty list and
            // showPayorderBasicInfo still gets the reply.
            if (response.getItems() != null && response.getItems().getTransactionAccounts() != null) {
                // The loop keeps the reply's order: transactionAccounts A, B, C become drop-down
                // positions 0, 1, 2.
                for (com.belronex.models.PayorderAccountResponse.TransactionAccount account
                        : response.getItems().getTransactionAccounts()) {
                    com.belronex.models.CustomerAccountModel model = new com.belronex.models.CustomerAccountModel();
                    model.setAccountNumber(account.getAccountNumber());
                    model.setCurrencyCode(account.getCurrencyCode());
                    model.setAvailableBalance(account.getAvailableBalance());
                    accounts.add(model);
                }
            }
            // Drop-down first, then the full reply, so the list is in place when the basic info
            // arrives.
            view.showOwnAccountDropDown(accounts);
            view.showPayorderBasicInfo(response);
        });
    }

    /** Sends the pay order with its OTP; the bank debits the account and gives a reference. */
    public void requestPayOrder(com.belronex.models.PayOrderDetails request) {
        // A null item becomes a new TransferItem, so the success screen always gets an object.
        send(apiService.requestForPayOrder(request), (view, response) -> view.showPayorderSuccess(
                response.getItems() == null ? new com.belronex.models.TransferItem() : response.getItems()));
    }

    public void submitPhysicalStatementRequest(com.belronex.models.PhysicalStatementRequest request) {
        send(apiService.requestForPhysicalStatement(request), (view, response) -> view.showPhysicalStatementSuccess());
    }

    /** Sets the new mobile sign-in PIN with its OTP; the reply's message is shown. */
    public void requestForPinReset(com.belronex.models.MobilePinResetRequest request) {
        send(apiService.requestForMobilePinReset(request), (view, response) -> view.showResetPinSuccess(response));
    }

    /** The customer's name, mobile and e-mail and the loan types, for the loan request form. */
    public void loadLoanRequestBasicInfo() {
        // A null item becomes an empty LoanRequestItem, so the form always has an object to fill.
        send(apiService.requestForLoanRequestBasicInfo(), (view, response) -> view.showLoanRequestBasicInfo(
                response.getItems() == null ? new com.belronex.models.loanRequest.LoanRequestItem() : response.getItems()));
    }

    /** Sends the loan request with its OTP. */
    public void verifyOtp(com.belronex.models.loanRequest.LoanRequestDetails request) {
        // Loan overload of verifyOtp; its success callback carries no data.
        send(apiService.requestForLoan(request), (view, response) -> view.showLoanRequestSuccess());
    }

    /** The kinds of service request the monitor can list. */
    public void requestForServiceRequestType() {
        send(apiService.requestForServiceRequestTypes(),
                (view, response) -> view.showRequestTypes(orEmpty(response.getItems())));
    }

    /** The statuses a request of this kind can have. */
    public void requestForServiceRequestStatus(String typeRef) {
        send(apiService.requestForServiceRequestStatuses(typeRef),
                (view, response) -> view.showRequestStatus(orEmpty(response.getItems())));
    }

    /** The customer's requests of this kind in this status. */
    public void requestForServiceRequestItems(String typeRef, String statusId) {
        // A null item becomes an empty RequestItemsResponse, so showRequestItems never gets null.
        send(apiService.requestForServiceRequestItems(typeRef, statusId), (view, response) -> view.showRequestItems(
                response.getItems() == null ? new com.belronex.models.requestMonitor.RequestItemsResponse() : response.getItems()));
    }

    // Tag account or card

    /** Looks up the account (type 1) or card (type 2) to tag; the reply's tracking number leads on. */
    public void tagAccountOrCard(String accountNumber, String cardNumber, int accountType, String ipAddress,
            String clientId, String token, int registrationType) {
        // The seven arguments are packed by RequestBodyFactory in this order, account type and
        // registration type included.
        send(apiService.requestForTagAccountOrCard(com.belronex.networkIO.RequestBodyFactory.createCardLinkRequest(
                        accountNumber, cardNumber, accountType, ipAddress, clientId, token, registrationType)),
                (view, response) -> {
                    // A reply with no items calls nothing on the screen, so the flow stops at this
                    // step.
                    if (response.getItems() != null) {
                        view.showInputAccountDetailsScreen(response.getItems().getTrackingNo());
                    }
                });
    }

    /**
     * Checks the holder's details: e-mail, mobile and birth date for an account, PIN and expiry
     * ("yyyy-MM") for a card (the other fields then empty).
     */
    public void submitAccount(java.util.Date dob, String email, String ipAddress, String mobileNumber,
            String pinNumber, String trackingNo, String yearMonth) {
        // A null or empty PIN selects the account path and any other PIN the card path. For
        // example, an e-mail and a mobile with no PIN give "account".
        final String accountType = pinNumber == null || pinNumber.isEmpty() ? "account" : "card";
        send(apiService.requestForTagAccountDetails(com.belronex.networkIO.RequestBodyFactory.createCardActivationRequest(
                        dob, email, ipAddress, mobileNumber, pinNumber, trackingNo, yearMonth)),
                (view, response) -> {
                    if (response.getItems() != null) {
                        // The tracking number is the caller's own, carried forward rather than
                        // read from the reply.
                        view.showUsernameInputScreen(trackingNo, accountType, response.getItems());
                    }
                });
    }

    /** Sends the tag request's OTP by the chosen channel. */
    public void sendTokenRequest(com.belronex.models.twofactor.TagRSATokenRequest request) {
        // Tag OTPs use their own endpoint but the same getOtpCallback as requestRsaToken.
        send(apiService.requestForTagOtp(request), (view, response) -> view.getOtpCallback(response));
    }

    /** Confirms the tag with its OTP; the account or card is then the customer's. */
    public void verifyOtp(String passCode, String twoFactorSessionId, String trackingNo, String ipAddress) {
        // This verifyOtp overload takes four strings; the other takes a LoanRequestDetails and
        // sends a loan request.
        send(apiService.requestForTagOtpVerify(com.belronex.networkIO.RequestBodyFactory.createTwoFactorVerifyRequest(
                        passCode, twoFactorSessionId, trackingNo, ipAddress)),
                (view, response) -> view.showTagAccountOrCardSucces());
    }

    /** Sends the new-account request (with the NID and TIN files) and its OTP. */
    public void requestForNewAccountRequest(com.belronex.models.OpenNewAccountRequest request) {
        send(apiService.requestForNewAccount(request), (view, response) -> view.showNewAccountSuccess());
    }

    /**
     * The open-account screen's opening call (as on the profile screen): fetches the customer's
     * profile for showProfileDetail, which fills in name and birth date.
     */
    public void dismissDialog() {
        // Sends the profile request; a reply with no items calls nothing on the screen.
        send(apiService.requestForCustomerProfile(), (view, response) -> {
            if (response.getItems() != null) {
                view.showProfileDetail(response.getItems());
            }
        });
    }

    // Standing instructions

    /** Categories, statuses, payment frequencies and notification periods. */
    public void loadSchedularLookup() {
        // A null item becomes an empty SchedularLookUpItem, so the drop-downs fill from an empty
        // lookup rather than from null.
        send(apiService.requestForSchedularLookup(), (view, response) -> view.setSchedularLookup(
                response.getItems() == null ? new com.belronex.models.si.SchedularLookUpItem() : response.getItems()));
    }

    /** The edit screen's opening call: the lookup lists its drop-downs offer. */
    public void init() {
        // Same request and callback as loadSchedularLookup.
        loadSchedularLookup();
    }

    /** The standing instructions of a category and status whose dates fall in the range. */
    public void loadSchedularTransactions(com.belronex.models.si.SITransactionRequest request) {
        // Shares setSchedularNotificationList with requestForScheduleNotifications, so both lists
        // land in the same callback.
        send(apiService.requestForSchedularTransactions(request),
                (view, response) -> view.setSchedularNotificationList(orEmpty(response.getItems())));
    }

    /** One standing instruction, for the history screen. */
    public void requestSchedularDetails(int id) {
        send(apiService.requestForSchedularDetails(com.belronex.networkIO.RequestBodyFactory.createRecordByIdRequest(id)),
                (view, response) -> {
                    // A reply with no items leaves the history screen without details.
                    if (response.getItems() != null) {
                        view.showDetails(response.getItems());
                    }
                });
    }

    /** One standing instruction, for the details screen with its actions. */
    public void fetchDetails(int id) {
        // Same endpoint and request body as requestSchedularDetails; only the callback differs,
        // showIndividualDetails instead of showDetails.
        send(apiService.requestForSchedularDetails(com.belronex.networkIO.RequestBodyFactory.createRecordByIdRequest(id)),
                (view, response) -> {
                    if (response.getItems() != null) {
                        view.showIndividualDetails(response.getItems());
                    }
                });
    }

    /** The payments one standing instruction has made. */
    public void requestSingleHistory(int id) {
        send(apiService.requestForSchedularHistory(com.belronex.networkIO.RequestBodyFactory.createRecordByIdRequest(id)),
                (view, response) -> view.setHistoryList(orEmpty(response.getItems())));
    }

    public void suspend(int id) {
        // Suspend, reactivate and delete each send only the id, and all three answer with
        // showSchedularSuccessStatus.
        send(apiService.requestForSchedularSuspend(com.belronex.networkIO.RequestBodyFactory.createRecordByIdRequest(id)),
                (view, response) -> view.showSchedularSuccessStatus());
    }

    public void reactivate(int id) {
        send(apiService.requestForSchedularReactivate(com.belronex.networkIO.RequestBodyFactory.createRecordByIdRequest(id)),
                (view, response) -> view.showSchedularSuccessStatus());
    }

    public void delete(int id) {
        send(apiService.requestForSchedularDelete(com.belronex.networkIO.RequestBodyFactory.createRecordByIdRequest(id)),
                (view, response) -> view.showSchedularSuccessStatus());
    }

    /** Changes the next payment date, number of payments, frequency and notification period. */
    public void requestForUpdateTransaction(com.belronex.models.si.TransactionUpdateRequest request) {
        // Also ends in showSchedularSuccessStatus, like suspend, reactivate and delete, so the
        // screen cannot tell these outcomes apart by callback.
        send(apiService.requestForSchedularUpdate(request), (view, response) -> view.showSchedularSuccessStatus());
    }

    // end service requests, tag account or card, standing instructions
}
