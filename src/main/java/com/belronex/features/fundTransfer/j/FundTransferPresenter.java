/*
 * Declares what a fund-transfer screen can ask of its presenter: loading lists and lookups for
 * accounts, banks, branches, districts, beneficiaries, QR codes, schedules and tokens, and
 * submitting transfers, OTPs, beneficiaries and other requests. Every method returns void, so
 * whatever a call produces must reach the screen by another route. The bound type V ties the
 * presenter to a FundTransferView, whose show methods accept these kinds of results. The type
 * parameter also fixes the view type used by the inherited MvpPresenter contract.
 */
package com.belronex.features.fundTransfer.j;

import com.belronex.base.MvpPresenter;
import com.belronex.models.BaseTransferRequest;
import com.belronex.models.FromAccountRequestModel;
import com.belronex.models.OtpWithAmount;
import com.belronex.models.benificiary.BaseAddBeneficiaryModel;
import com.belronex.models.billpay.CardCheckRequest;
import com.belronex.models.qr.QRCodeFundTransferRequest;
import com.belronex.models.qr.QRGenerateRequest;
import com.belronex.models.qr.QrHistoryRequest;
import com.belronex.models.qr.QrOtpRequest;
import com.belronex.models.si.BaseSchedularRequestModel;
import com.belronex.models.twofactor.RSATokenRequest;

import org.jetbrains.annotations.NotNull;

import java.util.Date;

public interface FundTransferPresenter<V extends FundTransferView> extends MvpPresenter<V> {
    void requestForTransactionList(int transactionCount, int accountStatement);

    void requestForTransactionHistory(int transactionCount, int accountStatement, @NotNull Date dateFrom, @NotNull Date dateTo);

    /**
     * The parameter is the base request type, so this one entry point accepts any
     * BaseTransferRequest subclass.
     */
    void submitTransfer(@NotNull BaseTransferRequest request);

    void requestForAccountDetails(@NotNull FromAccountRequestModel fromAccountRequestModel);

    void submitOtpWithAmount(@NotNull OtpWithAmount otpWithAmount);

    void submitBeneficiary(@NotNull BaseAddBeneficiaryModel baseAddBeneficiaryModel);

    void submitCardCheck(@NotNull CardCheckRequest cardCheckRequest);

    void submitQrOtp(@NotNull QrOtpRequest qrOtpRequest);

    void submitSchedule(@NotNull BaseSchedularRequestModel baseSchedularRequestModel);

    void submitRsaToken(@NotNull RSATokenRequest rsaTokenRequest);

    void requestForAccountInfo(@NotNull String benificiaryType);

    void requestForBankBranches(@NotNull String branchSearchString, int bankId);

    void requestForTransferStatus(@NotNull String transferStatusType, @NotNull String requestedPage);

    void requestForDistricts(@NotNull String districtSearchString, int perPage);

    void requestForOwnAccounts();

    void requestForBankItems(int typeId);

    void requestForFieldDefinitions(int fieldTypeId);

    void requestForEmailQuestions();

    void requestForTransferType(int bankAccountNo);

    void requestForBankList();

    void requestForSwiftCode(@NotNull String bankName);

    void requestForSavedBeneficiaries();

    void deleteBeneficiary(@NotNull String id);

    void requestForPendingTransfers();

    void cancelTransfer(@NotNull String remittanceIdCode);

    void requestForQRStatus(int qrRequestId);

    void requestForScheduleDetails(int scheduleType);

    void requestForCardStatus(@NotNull String cardType);

    void requestForTokenStatus(int tokenType);

    void requestForOnDemandToken();

    void requestForStatement(int statementRequestId);

    /**
     * Takes no argument, so nothing in the signature identifies which OTP is to be resent.
     */
    void resendOtp();

    void requestForBeneficiaryDetails(@NotNull String beneficiaryType);

    void requestForEmailTransferStatus(int emailTransferRequestId);

    void requestForAccountBalance(@NotNull String accountNo);

    void requestForTransferDetails(int itemCount);

    void requestForBeneficiaryBasicInfo(int bankId,int branchId);

    void requestForCardList();

    /**
     * Uses the same FromAccountRequestModel type as requestForAccountDetails and
     * requestForToAccounts, so one model type drives the from-account, to-account and detail
     * lookups.
     */
    void requestForFromAccounts(@NotNull FromAccountRequestModel fromAccountRequestModel);

    void requestForQRGenerate(@NotNull QRGenerateRequest qrGenerateRequest);

    void requestForQRHistory(@NotNull QrHistoryRequest qrHistoryRequest);

    void requestForQRList();

    void requestForQRTransfer(@NotNull QRCodeFundTransferRequest qrCodeFundTransferRequest);

    void requestForToAccounts(@NotNull FromAccountRequestModel fromAccountRequestModel);

    void requestQuestionList();

    void requestForTokenReset();

    /**
     * Looks up by a string id, unlike requestForQRStatus, which takes an int.
     */
    void fetchQrInfo(@NotNull String qrId);
}
