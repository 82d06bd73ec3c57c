/*
 * Lists every reply AccountPresenter can send to a More screen, grouped as the requests are. The
 * presenter calls these methods on the attached view, and a screen reacts by overriding the
 * matching no-op in MoreBaseFragment. Success replies without arguments mean that the request went
 * through and carry nothing further. Adding a method here requires a default in MoreBaseFragment,
 * otherwise every screen would fail to compile.
 */
package com.belronex.features.more;

import com.belronex.base.MvpView;
import com.belronex.models.CardModel;
import com.belronex.models.ChequeBookAccountModel;
import com.belronex.models.ChequeBookModel;
import com.belronex.models.ChequeLeafStatusModel;
import com.belronex.models.ChequebookStatusModel;
import com.belronex.models.CustomerAccountModel;
import com.belronex.models.OwnBankBranchModel;
import com.belronex.models.cardBlock.CardBlockBasicInfoResponse;
import com.belronex.models.response.CreditCardBasicInfo;
import com.belronex.models.response.DebitCardRequestBasicResponse;
import com.belronex.models.twofactor.OnDemandTokenResponse;

import java.io.File;
import java.util.ArrayList;

import okhttp3.ResponseBody;

/**
 * What the More presenter (AccountPresenter) calls back on its screen. MoreBaseFragment answers
 * every call with a no-op, so a screen overrides only the replies it shows.
 */
public interface MoreView extends MvpView {

    // More menu, cheques and card services

    File saveFileInStorage(ResponseBody response);

    /**
     * Receives a file for display. The file comes from the presenter, and saveFileInStorage
     * returns null by default.
     */
    void showPdfFile(File file);

    /**
     * Delivers an on-demand token response after a token or OTP request.
     */
    void getOtpCallback(OnDemandTokenResponse otpResponse);

    void showOwnAccountDropDown(ArrayList<CustomerAccountModel> accounts);

    void showChequeAccountList(ArrayList<ChequeBookAccountModel> accounts);

    void showCardList(ArrayList<CardModel> accounts);

    /**
     * Cheque leaves arrive as plain strings rather than as a model.
     */
    void showChequeLeafList(ArrayList<String> chequeLeafList);

    void showChequeBookSuccess(ChequeBookModel chequeBookModel);

    void showStatusItems(ChequebookStatusModel items);

    void showChequeLeafStatus(ChequeLeafStatusModel items);

    void showChequeLeafActiveSuccess();

    /**
     * The card list for both card block and card activation comes in a CardBlockBasicInfoResponse,
     * which CardActivationFragment reads through items.cardItemList.
     */
    void showCardInfo(CardBlockBasicInfoResponse items);

    void showCardBlockSuccess();

    void showDebitCardBasicInfo(DebitCardRequestBasicResponse response);

    void showOwnBranchList(ArrayList<OwnBankBranchModel> branchLists);

    void showCredirCardBasicInfo(CreditCardBasicInfo response);

    void showCardPinResetSuccess();

    // end More menu, cheques and card services

    // ATM and branch locator, FAQ, e-commerce, notifications, issue post, activity log,
    // Touch ID and PIN settings

    void showATMBranch(java.util.List<String> cities);

    /**
     * Locations for the chosen city arrive as LocationDetails. A branch or ATM address arrives
     * separately in showATMBranchAdress.
     */
    void showATMBranchLocations(java.util.List<com.belronex.models.atmBranch.LocationDetails> atmBranches);

    void showATMBranchAdress(com.belronex.models.atmBranch.ATMBranchLocationResponse response);

    void showFaqContent(String content);

    void showEcommerceInfo(ArrayList<com.belronex.models.ecommerce.EcommerceModel> list);

    /** The scheduled payments due (also the standing-instruction list's answer). */
    void setSchedularNotificationList(ArrayList<com.belronex.models.si.ScheduleNotificationItem> list);

    /**
     * The message string is passed through from the issue-post reply.
     */
    void showIssuePostSuccess(String message);

    void showActivityLogCategory(com.belronex.models.activitylog.ActivityCategoryModel model);

    void showActivityLogList(ArrayList<com.belronex.models.activitylog.ActivityLogModel> logList);

    /**
     * Finger and PIN settings both answer with MobilePinResponse, and each has its own success
     * callback.
     */
    void setFingerSuccessScreen(com.belronex.models.MobilePinResponse model);

    void setPinSuccessScreen(com.belronex.models.MobilePinResponse model);

    // end ATM and branch locator, FAQ, e-commerce, notifications and the rest

    // Service requests, tag account or card, standing instructions

    /** Pay-order (and physical-statement) accounts with balances, and the receive-by options. */
    void showPayorderBasicInfo(com.belronex.models.PayorderAccountResponse response);

    void showPayorderSuccess(com.belronex.models.TransferItem items);

    void showPhysicalStatementSuccess();

    /**
     * Unlike the other success callbacks, the PIN reset passes the whole BaseResponse on.
     */
    void showResetPinSuccess(com.belronex.models.responsePojo.BaseResponse response);

    void showLoanRequestBasicInfo(com.belronex.models.loanRequest.LoanRequestItem item);

    void showLoanRequestSuccess();

    /**
     * Request monitoring is a three-step flow: the types, then the statuses, then the items
     * matching them.
     */
    void showRequestTypes(java.util.List<com.belronex.models.requestMonitor.RequestTypeResponse> requestTypeResponse);

    void showRequestStatus(java.util.List<com.belronex.models.requestMonitor.RequestStatusResponse> requestStatusResponse);

    void showRequestItems(com.belronex.models.requestMonitor.RequestItemsResponse requestItemsResponse);

    /** The account or card number was found: the tracking number of the tag request. */
    void showInputAccountDetailsScreen(String trackingNo);

    /** The holder's details matched: what the bank has on record for the OTP step. */
    void showUsernameInputScreen(String trackingNo, String accountType,
            com.belronex.models.responsePojo.AccountDetailsValidationResponse model);

    /**
     * The last step of the tagging flow, after the account details and the username have been
     * checked.
     */
    void showTagAccountOrCardSucces();

    void showProfileDetail(com.belronex.models.profile.CustomerProfileModel customerProfileModel);

    void showNewAccountSuccess();

    /** Standing-instruction lookup lists (categories, statuses, frequencies, periods). */
    void setSchedularLookup(com.belronex.models.si.SchedularLookUpItem model);

    /**
     * showDetails and showIndividualDetails both take a SchedularIndividualDetailsModel, and the
     * presenter picks which one it calls.
     */
    void showDetails(com.belronex.models.si.SchedularIndividualDetailsModel schedularDetails);

    void setHistoryList(ArrayList<com.belronex.models.si.SISingleHistoryItem> historyList);

    void showIndividualDetails(com.belronex.models.si.SchedularIndividualDetailsModel model);

    /** A suspend, reactivate, delete or update went through. */
    void showSchedularSuccessStatus();

    // end service requests, tag account or card, standing instructions
}
