/*
 * Lists the callbacks through which a fund-transfer screen receives results: lists and single
 * items for accounts, banks, branches, districts, beneficiaries, QR codes, transfer statuses and
 * history, plus plain signals for success, error, empty results, progress and closing. Every
 * data-carrying method marks its argument @NotNull, so a result must never be passed as null; an
 * empty list is passed as an empty collection, or the caller can use showEmptyState. The interface
 * fixes no order of calls. setLoading and the showProgress/hideProgress pair are independent of
 * each other.
 */
package com.belronex.features.fundTransfer.j;

import com.belronex.base.MvpView;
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

public interface FundTransferView extends MvpView {
    /**
     * Takes an ArrayList rather than a List, so callers must pass that concrete class; the same
     * holds for the other ArrayList callbacks below.
     */
    void showEmailTransferSetQuestions(@NotNull ArrayList<EmailTransferSetQuestionModel> emailWaitingList);

    void showEmailTransferWaitingList(@NotNull ArrayList<EmailTransferWaitingModel> emailWaitingList);

    void showAccountDetails(@NotNull CustomerAccountDetailsModel customerAccountDetailsModel);

    void showItems(@NotNull Items items);

    void showTransactionSuccess(@NotNull TransactionSuccessResponse transactionSuccessResponse);

    void showBeneficiary(@NotNull BeneficiaryModel beneficiaryModel);

    void showCardDetails(@NotNull CardDetailsModel cardDetailsModel);

    void showBankBranch(@NotNull BankBranchItem bankBranchItem);

    void showBank(@NotNull BankItem bankItem);

    void showQRGenerateItems(@NotNull QRGenerateItems qrGenerateItems);

    void showQR(@NotNull QRModel qrModel);

    void showQRTransfer(@NotNull QRTransferModel qrTransferModel);

    /**
     * Accepts the base response type, so a reply of any BaseResponse subclass can be routed
     * through this one callback.
     */
    void showResponse(@NotNull BaseResponse baseResponse);

    void showSchedularLookUp(@NotNull SchedularLookUpItem schedularLookUpItem);

    void showOnDemandToken(@NotNull OnDemandTokenResponse onDemandTokenResponse);

    void showCustomerAccounts(@NotNull ArrayList<CustomerAccountModel> customerAccountModels);

    void showBankBranches(@NotNull List<BankBranchItem> bankBranchItemList);

    void showOwnCustomerAccounts(@NotNull ArrayList<CustomerAccountModel> customerAccountModels);

    void showDistricts(@NotNull List<DistrictItem> districtItemList);

    /**
     * A single flag drives both directions here, unlike the separate showProgress and hideProgress
     * calls. Nothing in the interface links the two mechanisms.
     */
    void setLoading(boolean b);

    void showOwnAccountBeneficiaries(@NotNull ArrayList<OwnAccountBeneficiaryModel> userBeneficiaries);

    void showBankList(@NotNull List<BankItem> bankItemList);

    void showTransferTypes(@NotNull ArrayList<FundTransferType> typeItemsList);

    /**
     * Takes the same argument type as showBankList, so bank data can reach the view through two
     * separately named callbacks.
     */
    void showBankNames(@NotNull List<BankItem> bankItems);

    /**
     * Asks the view to close. It carries no result, so anything still to be shown must be
     * delivered before this call.
     */
    void finish();

    void showQRList(@NotNull ArrayList<QRModel> qrModels);

    /**
     * Carries no data, so it cannot tell the view which lookup came back empty.
     */
    void showEmptyState();

    void showProgress();

    void showFromAccounts(@NotNull ArrayList<CustomerAccountModel> customerAccountModels);

    void showTransferStatuses(@NotNull ArrayList<TransferStatusResponseModel> transferStatusResponseModel);

    void showFieldDefinitions(@NotNull ArrayList<FieldDefinitionModel> fieldDefinitions);

    void showTransferHistory(@NotNull ArrayList<TransferHistoryModel> transferHistoryModelList);

    void showToAccounts(@NotNull ArrayList<CustomerAccountModel> toAccounts);

    void showAccountList(@NotNull ArrayList<CustomerAccountModel> toAccounts);

    void showQRHistory(@NotNull ArrayList<QRHistoryModel> qrModels);

    void hideProgress();

    /**
     * Carries no detail, so any error text has to come from the view itself.
     */
    void showError();

    void showBeneficiarySuccess();

    void showSchedularSuccess();

    /**
     * The flag reports whether a question was added, so the view can show a separate message for
     * each outcome.
     */
    void showQuestionMessage(boolean added);

    void showCancelSuccess();
}
