/*
 * Declares the bank server's endpoints for Retrofit, which builds an implementation that turns
 * each method into an HTTP request. Every path is relative, so the base URL must end in a slash
 * and each path is appended to it. Each call returns an RxJava Observable that sends nothing until
 * subscribed and sends a fresh request on every subscription. RequestBody parameters go out
 * exactly as built, while maps and model objects are written by the converter; path and query
 * values are percent-encoded into the URL. Replies are BaseResponse subclasses or
 * MoreItemsResponse wrappers, except the file calls, which hand back the raw body.
 */
package com.belronex.networkIO;

import com.belronex.models.AccountDetailsValidationBaseResponse;
import com.belronex.models.AccountsBaseResponseModel;
import com.belronex.models.FingerLoginRequest;
import com.belronex.models.PinLoginRequest;
import com.belronex.models.TransactionStatementListBaseResponse;
import com.belronex.models.atmBranch.BasicRequest;
import com.belronex.models.enquiry.EnquiryItemResponse;
import com.belronex.models.login.LegacyMigrationResponse;
import com.belronex.models.login.LegacyMigrationUpdateRequest;
import com.belronex.models.login.LoginBaseResponse;
import com.belronex.models.login.LoginRequest;
import com.belronex.models.login.LogoutRequest;
import com.belronex.models.profile.ChangePasswordModel;
import com.belronex.models.responsePojo.AccountsListResponse;
import com.belronex.models.responsePojo.BaseResponse;
import com.belronex.models.responsePojo.OtpRequestBaseResponse;
import com.belronex.models.responsePojo.TransactionListResponse;
import com.belronex.models.si.NotificationCountResponse;
import com.belronex.models.signup.AccountOrCardNumberValidationBaseResponse;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The bank server's calls, relative to the base URL. Replies come in the envelope
 * {responseCode, responseMessages, fundTransferItems}.
 */
public interface ApiService {

    // Sign-in and session

    @POST("login")
    Observable<LoginBaseResponse> requestForLogin(@Body LoginRequest request);

    /**
     * Same LoginBaseResponse as the password sign-in; only the body type differs, here a
     * PinLoginRequest.
     */
    @POST("login/pin")
    Observable<LoginBaseResponse> requestForPinLogin(@Body PinLoginRequest request);

    /**
     * Fingerprint sign-in, again answered with LoginBaseResponse.
     */
    @POST("login/finger")
    Observable<LoginBaseResponse> requestForFingerLogin(@Body FingerLoginRequest request);

    /**
     * Only the envelope comes back; no payload type is declared.
     */
    @POST("logout")
    Observable<BaseResponse> requestForLogout(@Body LogoutRequest request);

    /**
     * Takes the same ChangePasswordModel body as password/reset and profile/password.
     */
    @POST("password/change")
    Observable<BaseResponse> changePassword(@Body ChangePasswordModel request);

    /**
     * Posts a LegacyMigrationUpdateRequest and reads back only the code and messages.
     */
    @POST("legacy/update")
    Observable<BaseResponse> legacyUserUpdate(@Body LegacyMigrationUpdateRequest request);

    /**
     * userName goes into the path, percent-encoded by Retrofit; a null value makes the request
     * fail before anything is sent.
     */
    @GET("legacy/username/{userName}")
    Observable<BaseResponse> veryfiUserName(@Path("userName") String userName);

    /**
     * Plain GET with no parameters; the payload type is LegacyMigrationResponse.
     */
    @GET("legacy/details")
    Observable<LegacyMigrationResponse> legacyCustomerDetails();

    /**
     * Answered with NotificationCountResponse, whose count defaults to 0 when absent.
     */
    @GET("notifications/count")
    Observable<NotificationCountResponse> getNotificationCount();

    /**
     * Uses POST with a BasicRequest body, like the FAQ and ATM locator calls.
     */
    @POST("terms")
    Observable<EnquiryItemResponse> requestForTermsAndCondition(@Body BasicRequest request);

    // Accounts

    @GET("accounts/casa")
    Observable<AccountsListResponse> requestForAccountList();

    /**
     * Same reply type as accounts/casa; only the path picks the product.
     */
    @GET("accounts/term")
    Observable<AccountsListResponse> requestForTermList();

    /**
     * Loan accounts, in the same AccountsListResponse shape.
     */
    @GET("accounts/loan")
    Observable<AccountsListResponse> requestForLoanList();

    /**
     * The odcc account list, with the same reply type as the others.
     */
    @GET("accounts/odcc")
    Observable<AccountsListResponse> requestForODCCList();

    /**
     * Cards reuse AccountsListResponse, so card entries arrive as AccountModel objects.
     */
    @GET("cards/dashboard")
    Observable<AccountsListResponse> requestForDashboardCardList();

    /**
     * Returns AccountsBaseResponseModel, a different type from the list calls above.
     */
    @GET("accounts/summary")
    Observable<AccountsBaseResponseModel> requestForAccountSummeryList();

    /**
     * Body is a prebuilt okhttp RequestBody, sent as is with no converter, so its media type is
     * whatever the caller gave it.
     */
    @POST("accounts/mini-statement")
    Observable<TransactionListResponse> requestForAccountMiniStatement(@Body RequestBody body);

    /**
     * Term deposit mini statement, same TransactionListResponse as the account one.
     */
    @POST("accounts/term/mini-statement")
    Observable<TransactionListResponse> requestForTermDepositMiniStatement(@Body RequestBody body);

    /**
     * Credit card mini statement; reply shape matches the two calls above.
     */
    @POST("cards/mini-statement")
    Observable<TransactionListResponse> requestForCreditCardMiniStatement(@Body RequestBody body);

    /**
     * Shares TransactionStatementListBaseResponse with the three statement calls below.
     */
    @POST("statement/today")
    Observable<TransactionStatementListBaseResponse> requestForTodaysStatement(@Body RequestBody body);

    /**
     * Body is prebuilt as a RequestBody; the caller chooses its content type and JSON.
     */
    @POST("statement/casa")
    Observable<TransactionStatementListBaseResponse> requestForCasaTransactionStatement(@Body RequestBody body);

    /**
     * Term deposit statement, same reply type.
     */
    @POST("statement/tda")
    Observable<TransactionStatementListBaseResponse> requestForTdaTransactionStatement(@Body RequestBody body);

    /**
     * Loan statement, same reply type.
     */
    @POST("statement/loan")
    Observable<TransactionStatementListBaseResponse> requestForLoanTransactionStatement(@Body RequestBody body);

    /**
     * Wrapped in Response, so an HTTP error status still emits a Response rather than an error;
     * check isSuccessful and read the raw bytes from body().
     */
    @POST("statement/casa/file")
    Observable<Response<ResponseBody>> downloadCasaStatementFile(@Body RequestBody body);

    /**
     * Same raw download as the casa file; body() is null when the status is not successful, and
     * the error content is in errorBody().
     */
    @POST("statement/tda/file")
    Observable<Response<ResponseBody>> downloadTdaStatementFile(@Body RequestBody body);

    /**
     * Raw download again; the ResponseBody must be closed or fully read to free its connection.
     */
    @POST("statement/odcc/file")
    Observable<Response<ResponseBody>> downloadODCCStatementFile(@Body RequestBody body);

    // Accounts: details screens and the loan repayment statement

    /** {accountNumber} -> fundTransferItems: one account object. */
    @POST("accounts/details")
    Observable<com.belronex.models.AccountBaseModel> requestAccountDetails(@Body RequestBody body);

    /** {loanAccountNumber} -> fundTransferItems: one loan object (LoanDetailsDeserializer). */
    @POST("accounts/loan/details")
    Observable<com.belronex.models.LoanDetailsModel> requestForLoanDetails(@Body RequestBody body);

    /** {tdAccountNumber} -> fundTransferItems: one term deposit object. */
    @POST("accounts/term/details")
    Observable<com.belronex.models.TermDepositDetailsBaseResponse> requestForTermDepositDetails(@Body RequestBody body);

    /** {accountNumber, startDate, endDate (dd-MM-yyyy)} -> fundTransferItems: schedule rows. */
    @POST("accounts/loan/repayment")
    Observable<com.belronex.models.responsePojo.LoanRepaymentListResponse> requestForLoanRepaymentStatement(@Body RequestBody body);

    /** {accountNumber, exportType, repaymentType} -> the statement file (PDF bytes). */
    @POST("accounts/loan/repayment/file")
    Observable<Response<ResponseBody>> downloadLoanRepaymentStatementFile(@Body RequestBody body);

    // end Accounts

    // Cards: card list and mini statement are cards/dashboard and cards/mini-statement
    // above

    @POST("cards/details")
    Observable<com.belronex.models.account.CardDetailsResponse> requestForCardDetails(@Body RequestBody body);

    /**
     * Parsed into UnbilledStatementListResponse; the file form follows below.
     */
    @POST("cards/unbilled-statement")
    Observable<com.belronex.models.account.UnbilledStatementListResponse> requestForUnbilledStatement(@Body RequestBody body);

    /**
     * Raw file bytes in a Response wrapper, like the other statement downloads.
     */
    @POST("cards/unbilled-statement/file")
    Observable<Response<ResponseBody>> downloadUnbilledStatementFile(@Body RequestBody body);

    /**
     * Unlike its file call below, takes a typed CardStatementRequest written by the converter.
     */
    @POST("cards/statement")
    Observable<com.belronex.models.account.CardStatementListResponse> requestForCardStatement(@Body com.belronex.models.account.CardStatementRequest request);

    /**
     * The file download takes a prebuilt RequestBody, not the CardStatementRequest used above.
     */
    @POST("cards/statement/file")
    Observable<Response<ResponseBody>> downloadCardStatementFile(@Body RequestBody body);

    /** {cardNumber} -> fundTransferItems: the months of the last year's statement, newest first. */
    @POST("cards/last-year-statement")
    Observable<com.belronex.models.more.MoreItemsResponse<java.util.ArrayList<String>>> requestForLastYearCardStatement(@Body RequestBody body);

    /** {cardNumber} -> the last year's statement file (PDF bytes). */
    @POST("cards/last-year-statement/file")
    Observable<Response<ResponseBody>> downloadLastYearCardStatementFile(@Body RequestBody body);

    // end Cards

    // Sign-up

    @POST("signup/account-details")
    Observable<AccountDetailsValidationBaseResponse> requestToValidateAccountDetails(@Body RequestBody body);

    /**
     * Returns OtpRequestBaseResponse, whose items hold the session id and token status.
     */
    @POST("otp")
    Observable<OtpRequestBaseResponse> requestForOtp(@Body RequestBody body);

    /**
     * Reply carries no payload; the result is in the code and messages.
     */
    @POST("signup/username")
    Observable<BaseResponse> requestToValidateUsername(@Body RequestBody body);

    /**
     * Shares AccountOrCardNumberValidationBaseResponse with tag/link.
     */
    @POST("signup/link")
    Observable<AccountOrCardNumberValidationBaseResponse> requestToValidateAccountOrCardNumber(@Body RequestBody body);

    /**
     * Envelope-only reply to the code check.
     */
    @POST("otp/verify")
    Observable<BaseResponse> requestForOtpValidation(@Body RequestBody body);

    // Fund transfer: transfer types, from-accounts, field definitions, banks and
    // branches, beneficiaries, OTP, transfer now or scheduled (the schedule lookup is si/lookup
    // below), email transfer, transfer history

    @GET("transfer/types/{type}")
    Observable<com.belronex.models.responsePojo.FundTransferTypeListResponse> requestForTransferTypes(@Path("type") int type);

    /**
     * Body is a raw Map, so keys and value types are not checked at compile time; the converter
     * writes it as a JSON object.
     */
    @POST("transfer/field-definitions")
    Observable<com.belronex.models.more.MoreItemsResponse<com.belronex.models.Items>> requestForTransferFieldDefinitions(@Body java.util.Map<String, Object> body);

    /**
     * Map body again; the reply list holds FieldDefinitionModel entries inside MoreItemsResponse.
     */
    @POST("transfer/beneficiary/fields")
    Observable<com.belronex.models.more.MoreItemsResponse<java.util.ArrayList<com.belronex.models.FieldDefinitionModel>>> requestForBeneficiaryFields(@Body java.util.Map<String, Object> body);

    /**
     * Typed FromAccountRequestModel body; the reply is a list of CustomerAccountModel.
     */
    @POST("transfer/accounts/from")
    Observable<com.belronex.models.more.MoreItemsResponse<java.util.ArrayList<com.belronex.models.CustomerAccountModel>>> requestForTransferFromAccounts(@Body com.belronex.models.FromAccountRequestModel request);

    /**
     * Same request and reply types as transfer/accounts/from, on a different path.
     */
    @POST("transfer/remarks")
    Observable<com.belronex.models.more.MoreItemsResponse<java.util.ArrayList<com.belronex.models.CustomerAccountModel>>> requestForTransferRemarks(@Body com.belronex.models.FromAccountRequestModel request);

    /**
     * currency is placed in the path segment; a null currency makes the request fail before
     * sending.
     */
    @GET("transfer/accounts/own/{currency}")
    Observable<com.belronex.models.more.MoreItemsResponse<java.util.ArrayList<com.belronex.models.CustomerAccountModel>>> requestForTransferOwnAccounts(@Path("currency") String currency);

    /**
     * No parameters; a BankItem list inside MoreItemsResponse.
     */
    @GET("transfer/banks")
    Observable<com.belronex.models.more.MoreItemsResponse<java.util.ArrayList<com.belronex.models.lookup.BankItem>>> requestForTransferBanks();

    /**
     * itemRef is an int written into the path in decimal.
     */
    @GET("transfer/npsb-banks/{itemRef}")
    Observable<com.belronex.models.more.MoreItemsResponse<java.util.ArrayList<com.belronex.models.lookup.BankItem>>> requestForNpsbBanks(@Path("itemRef") int itemRef);

    /**
     * Returns DistrictItem entries; the bank and branch lookups below take a districtCode in their
     * paths.
     */
    @GET("transfer/districts")
    Observable<com.belronex.models.more.MoreItemsResponse<java.util.ArrayList<com.belronex.models.lookup.DistrictItem>>> requestForTransferDistricts();

    /**
     * Two path values in order: districtCode, then the int categoryId.
     */
    @GET("transfer/banks/by-district/{districtCode}/{categoryId}")
    Observable<com.belronex.models.more.MoreItemsResponse<java.util.ArrayList<com.belronex.models.lookup.BankItem>>> requestForBanksByDistrict(@Path("districtCode") String districtCode, @Path("categoryId") int categoryId);

    /**
     * Both path values are strings; districtCode comes first, then bankCode.
     */
    @GET("transfer/branches/{districtCode}/{bankCode}")
    Observable<com.belronex.models.more.MoreItemsResponse<java.util.ArrayList<com.belronex.models.lookup.BankBranchItem>>> requestForBankBranches(@Path("districtCode") String districtCode, @Path("bankCode") String bankCode);

    /**
     * A single BankBranchItem, not a list, looked up by routing number in the path.
     */
    @GET("transfer/branch/{routingNumber}")
    Observable<com.belronex.models.more.MoreItemsResponse<com.belronex.models.lookup.BankBranchItem>> requestForBranchByRoutingNumber(@Path("routingNumber") String routingNumber);

    /**
     * A single BankItem for one bank code.
     */
    @GET("transfer/bank/{bankCode}")
    Observable<com.belronex.models.more.MoreItemsResponse<com.belronex.models.lookup.BankItem>> requestForBankByCode(@Path("bankCode") String bankCode);

    /**
     * RequestBody body; the reply is one CustomerAccountDetailsModel, the same type
     * billpay/beneficiary/customer-info returns.
     */
    @POST("transfer/account-info")
    Observable<com.belronex.models.more.MoreItemsResponse<com.belronex.models.CustomerAccountDetailsModel>> requestForTransferAccountInfo(@Body RequestBody body);

    /**
     * A list of OwnAccountBeneficiaryModel, the same element type the bill-pay beneficiary list
     * uses.
     */
    @GET("transfer/beneficiaries/{categoryId}")
    Observable<com.belronex.models.more.MoreItemsResponse<java.util.ArrayList<com.belronex.models.OwnAccountBeneficiaryModel>>> requestForTransferBeneficiaries(@Path("categoryId") int categoryId);

    /**
     * Returns BeneficiaryModel directly, not a MoreItemsResponse;
     * billpay/beneficiary/{beneficiaryId} returns the same type.
     */
    @GET("transfer/beneficiary/{beneficiaryId}")
    Observable<com.belronex.models.benificiary.BeneficiaryModel> requestForTransferBeneficiaryDetails(@Path("beneficiaryId") int beneficiaryId);

    /**
     * Map body; only the envelope comes back.
     */
    @POST("transfer/beneficiary/deactivate")
    Observable<BaseResponse> requestForBeneficiaryDeactivate(@Body java.util.Map<String, Object> body);

    /**
     * Typed BaseAddBeneficiaryModel body, envelope-only reply.
     */
    @POST("transfer/beneficiary/add")
    Observable<BaseResponse> requestForAddTransferBeneficiary(@Body com.belronex.models.benificiary.BaseAddBeneficiaryModel request);

    /**
     * Body is an OtpWithAmount, the same type billpay/otp takes; the reply holds the two-factor
     * session in OnDemandTokenItem.
     */
    @POST("transfer/otp")
    Observable<com.belronex.models.twofactor.OnDemandTokenResponse> requestForTransferOtp(@Body com.belronex.models.OtpWithAmount request);

    /**
     * The RSATokenRequest body picks the delivery channel; the reply type matches transfer/otp.
     */
    @POST("transfer/token")
    Observable<com.belronex.models.twofactor.OnDemandTokenResponse> requestForTransferToken(@Body com.belronex.models.twofactor.RSATokenRequest request);

    /**
     * Takes BaseTransferRequest, the parent of BaseSchedularRequestModel, and returns
     * TransactionSuccessResponse.
     */
    @POST("transfer/submit")
    Observable<com.belronex.models.TransactionSuccessResponse> requestForTransferSubmit(@Body com.belronex.models.BaseTransferRequest request);

    /**
     * Body is BaseSchedularRequestModel, so the transfer fields and the schedule fields travel
     * together; the reply has no payload.
     */
    @POST("transfer/schedule")
    Observable<BaseResponse> requestForTransferSchedule(@Body com.belronex.models.si.BaseSchedularRequestModel request);

    /**
     * Typed CardCheckRequest body; one CardDetailsModel comes back.
     */
    @POST("transfer/card-check")
    Observable<com.belronex.models.more.MoreItemsResponse<com.belronex.models.billpay.CardDetailsModel>> requestForTransferCardCheck(@Body com.belronex.models.billpay.CardCheckRequest request);

    /**
     * A list of EmailTransferSetQuestionModel; no parameters.
     */
    @GET("transfer/email/questions")
    Observable<com.belronex.models.more.MoreItemsResponse<java.util.ArrayList<com.belronex.models.EmailTransferSetQuestionModel>>> requestForEmailTransferQuestions();

    /**
     * Map body; envelope-only reply.
     */
    @POST("transfer/email/questions/add")
    Observable<BaseResponse> requestForAddEmailTransferQuestion(@Body java.util.Map<String, Object> body);

    /**
     * Mirror of the add call, with the same Map body and reply types.
     */
    @POST("transfer/email/questions/remove")
    Observable<BaseResponse> requestForRemoveEmailTransferQuestion(@Body java.util.Map<String, Object> body);

    /**
     * Answered with EmailTransferWaitingListResponse, whose pendingList is empty rather than null
     * when absent.
     */
    @GET("transfer/email/pending")
    Observable<com.belronex.models.responsePojo.EmailTransferWaitingListResponse> requestForEmailTransferPending();

    /**
     * Map body; the reply holds only the code and messages.
     */
    @POST("transfer/email/resend")
    Observable<BaseResponse> requestForEmailTransferResend(@Body java.util.Map<String, Object> body);

    /**
     * Same shape as resend, on its own path.
     */
    @POST("transfer/email/remove")
    Observable<BaseResponse> requestForEmailTransferRemove(@Body java.util.Map<String, Object> body);

    /**
     * Map body; the reply is FundTransferHistoryListResponse with its historyList.
     */
    @POST("transfer/history")
    Observable<com.belronex.models.responsePojo.FundTransferHistoryListResponse> requestForTransferHistory(@Body java.util.Map<String, Object> body);

    // end Fund transfer

    // QR: generate (with OTP), own QR list and cancel, QR history, QR by id, QR payment

    @POST("qr/otp")
    Observable<com.belronex.models.twofactor.OnDemandTokenResponse> requestForQrOtp(@Body com.belronex.models.qr.QrOtpRequest request);

    /**
     * Typed QRGenerateRequest body; one QRGenerateItems comes back.
     */
    @POST("qr/generate")
    Observable<com.belronex.models.more.MoreItemsResponse<com.belronex.models.qr.QRGenerateItems>> requestForQrGenerate(@Body com.belronex.models.qr.QRGenerateRequest request);

    /**
     * A list of QRModel, the same type qr/info returns singly.
     */
    @GET("qr/list")
    Observable<com.belronex.models.more.MoreItemsResponse<java.util.ArrayList<com.belronex.models.qr.QRModel>>> requestForQrList();

    /**
     * Cancel takes a Map body and returns just the envelope.
     */
    @POST("qr/cancel")
    Observable<BaseResponse> requestForQrCancel(@Body java.util.Map<String, Object> body);

    /**
     * qrId is a String path value; the reply holds one QRModel.
     */
    @GET("qr/info/{qrId}")
    Observable<com.belronex.models.more.MoreItemsResponse<com.belronex.models.qr.QRModel>> requestForQrInfo(@Path("qrId") String qrId);

    /**
     * Typed QRCodeFundTransferRequest; one QRTransferModel comes back.
     */
    @POST("qr/transfer")
    Observable<com.belronex.models.more.MoreItemsResponse<com.belronex.models.qr.QRTransferModel>> requestForQrTransfer(@Body com.belronex.models.qr.QRCodeFundTransferRequest request);

    /**
     * QrHistoryRequest body; a list of QRHistoryModel comes back.
     */
    @POST("qr/history")
    Observable<com.belronex.models.more.MoreItemsResponse<java.util.ArrayList<com.belronex.models.qr.QRHistoryModel>>> requestForQrHistory(@Body com.belronex.models.qr.QrHistoryRequest request);

    // end QR

    // Forgot password

    @POST("password/forgot")
    Observable<OtpRequestBaseResponse> requestForForgotPasswordOtp(@Body RequestBody body);

    /**
     * Reuses ChangePasswordModel, the body of password/change and profile/password.
     */
    @POST("password/reset")
    Observable<BaseResponse> requestForPasswordReset(@Body ChangePasswordModel request);

    // end Forgot password

    // Profile

    @GET("profile/details")
    Observable<com.belronex.models.profile.CustomerProfileResponse> requestForCustomerProfile();

    /**
     * ProfileImageRequest body written by the converter; no payload comes back.
     */
    @POST("profile/image")
    Observable<BaseResponse> uploadProfileImage(@Body com.belronex.models.profile.ProfileImageRequest request);

    /**
     * GET with no parameters; returns PasswordPolicyResponse.
     */
    @GET("profile/password-policy")
    Observable<com.belronex.models.profile.PasswordPolicyResponse> requestForPasswordPolicy();

    /**
     * RSATokenRequest body and OnDemandTokenResponse reply, as in transfer/token.
     */
    @POST("profile/token")
    Observable<com.belronex.models.twofactor.OnDemandTokenResponse> requestForProfileToken(@Body com.belronex.models.twofactor.RSATokenRequest request);

    /**
     * The third user of ChangePasswordModel; envelope-only reply.
     */
    @POST("profile/password")
    Observable<BaseResponse> changeProfilePassword(@Body ChangePasswordModel request);

    /**
     * PinChangeModel body; envelope-only reply.
     */
    @POST("profile/pin")
    Observable<BaseResponse> changePin(@Body com.belronex.models.PinChangeModel request);

    // end Profile

    // More: More menu, cheques and card services

    @GET("more/user-manual")
    Observable<ResponseBody> downloadUserManual();

    /**
     * Same body and reply types as the other token calls.
     */
    @POST("more/token")
    Observable<com.belronex.models.twofactor.OnDemandTokenResponse> requestForMoreToken(@Body com.belronex.models.twofactor.RSATokenRequest request);

    /**
     * Same shape as transfer/accounts/own/{currency}, on a different path.
     */
    @GET("more/own-accounts/{currency}")
    Observable<com.belronex.models.more.MoreItemsResponse<java.util.ArrayList<com.belronex.models.CustomerAccountModel>>> requestForOwnAccounts(@Path("currency") String currency);

    /**
     * A ChequeBookAccountModel list; no parameters.
     */
    @GET("cheque/accounts")
    Observable<com.belronex.models.more.MoreItemsResponse<java.util.ArrayList<com.belronex.models.ChequeBookAccountModel>>> requestForChequeAccounts();

    /**
     * A CardModel list; no parameters.
     */
    @GET("cheque/cards")
    Observable<com.belronex.models.more.MoreItemsResponse<java.util.ArrayList<com.belronex.models.CardModel>>> requestForChequeCards();

    /**
     * The reply is a list of plain strings, not model objects.
     */
    @POST("cheque/leaves")
    Observable<com.belronex.models.more.MoreItemsResponse<java.util.ArrayList<String>>> requestForChequeLeaves(@Body com.belronex.models.ChequeLeafReuestModel request);

    /**
     * accountNumber goes in the path, percent-encoded; the reply is a list of strings.
     */
    @GET("cheque/books/{accountNumber}")
    Observable<com.belronex.models.more.MoreItemsResponse<java.util.ArrayList<String>>> requestForChequeBooks(@Path("accountNumber") String accountNumber);

    /**
     * ChequeBookDetailsModel in, one ChequeBookModel out.
     */
    @POST("cheque/book-request")
    Observable<com.belronex.models.more.MoreItemsResponse<com.belronex.models.ChequeBookModel>> requestForChequeBook(@Body com.belronex.models.ChequeBookDetailsModel request);

    /**
     * ChequeBookStatusRequest in, one ChequebookStatusModel out.
     */
    @POST("cheque/book-status")
    Observable<com.belronex.models.more.MoreItemsResponse<com.belronex.models.ChequebookStatusModel>> requestForChequeBookStatus(@Body com.belronex.models.ChequeBookStatusRequest request);

    /**
     * ChequeLeafStatusRequest in, one ChequeLeafStatusModel out.
     */
    @POST("cheque/leaf-status")
    Observable<com.belronex.models.more.MoreItemsResponse<com.belronex.models.ChequeLeafStatusModel>> requestForChequeLeafStatus(@Body com.belronex.models.ChequeLeafStatusRequest request);

    /**
     * Unlike leaf-block, returns only the envelope.
     */
    @POST("cheque/leaf-active")
    Observable<BaseResponse> requestForChequeLeafActive(@Body com.belronex.models.ChequeLeafActiveRequest request);

    /**
     * Returns the same ChequeLeafStatusModel as leaf-status.
     */
    @POST("cheque/leaf-block")
    Observable<com.belronex.models.more.MoreItemsResponse<com.belronex.models.ChequeLeafStatusModel>> requestForChequeLeafBlock(@Body com.belronex.models.ChequeLeafBlockRequest request);

    /**
     * Shares CardBlockBasicInfoResponse with block-info.
     */
    @GET("card-service/activation-info")
    Observable<com.belronex.models.cardBlock.CardBlockBasicInfoResponse> requestForCardActivationInfo();

    /**
     * CardActivationDetailsModel body; envelope-only reply.
     */
    @POST("card-service/activate")
    Observable<BaseResponse> requestForCardActivation(@Body com.belronex.models.cardActivationRequest.CardActivationDetailsModel request);

    /**
     * Same reply type as activation-info.
     */
    @GET("card-service/block-info")
    Observable<com.belronex.models.cardBlock.CardBlockBasicInfoResponse> requestForCardBlockInfo();

    /**
     * CardBlockDetailsModel body; envelope-only reply.
     */
    @POST("card-service/block")
    Observable<BaseResponse> requestForCardBlock(@Body com.belronex.models.cardBlock.CardBlockDetailsModel request);

    /**
     * Returns DebitCardRequestBasicResponse, outside the MoreItemsResponse pattern.
     */
    @GET("card-service/debit-card-info")
    Observable<com.belronex.models.response.DebitCardRequestBasicResponse> requestForDebitCardInfo();

    /**
     * An OwnBankBranchModel list, not the BankBranchItem of the transfer lookups.
     */
    @GET("card-service/branches")
    Observable<com.belronex.models.more.MoreItemsResponse<java.util.ArrayList<com.belronex.models.OwnBankBranchModel>>> requestForOwnBranches();

    /**
     * DebitCardRequestDetailsModel body; only the code and messages come back.
     */
    @POST("card-service/debit-card-request")
    Observable<BaseResponse> requestForDebitCard(@Body com.belronex.models.cardBlock.DebitCardRequestDetailsModel request);

    /**
     * Unlike debit-card-info, wraps its payload in MoreItemsResponse.
     */
    @GET("card-service/credit-card-info")
    Observable<com.belronex.models.more.MoreItemsResponse<com.belronex.models.response.CreditCardBasicInfo>> requestForCreditCardInfo();

    /**
     * CreditCardRequestDetailsModel body; envelope-only reply.
     */
    @POST("card-service/credit-card-request")
    Observable<BaseResponse> requestForCreditCard(@Body com.belronex.models.cardBlock.CreditCardRequestDetailsModel request);

    /**
     * CardPinResetDetailsModel body; envelope-only reply.
     */
    @POST("card-service/pin-reset")
    Observable<BaseResponse> requestForCardPinReset(@Body com.belronex.models.cardPinReset.CardPinResetDetailsModel request);

    // end More

    // More: ATM and branch locator, FAQ, e-commerce, notifications, issue post,
    // activity log, PIN and fingerprint sign-in settings

    @POST("atm/atm-cities")
    Observable<com.belronex.models.more.MoreItemsResponse<java.util.ArrayList<String>>> requestForAtmCities(@Body BasicRequest request);

    /**
     * Same BasicRequest body and string-list reply as atm-cities.
     */
    @POST("atm/branch-cities")
    Observable<com.belronex.models.more.MoreItemsResponse<java.util.ArrayList<String>>> requestForBranchCities(@Body BasicRequest request);

    /**
     * city fills the path and BasicRequest the body; a null city makes the request fail before
     * sending.
     */
    @POST("atm/atm-locations/{city}")
    Observable<com.belronex.models.more.MoreItemsResponse<java.util.ArrayList<com.belronex.models.atmBranch.LocationDetails>>> requestForAtmLocations(@Path("city") String city, @Body BasicRequest request);

    /**
     * Branch counterpart of atm-locations, with the same parameter order.
     */
    @POST("atm/branch-locations/{city}")
    Observable<com.belronex.models.more.MoreItemsResponse<java.util.ArrayList<com.belronex.models.atmBranch.LocationDetails>>> requestForBranchLocations(@Path("city") String city, @Body BasicRequest request);

    /**
     * An int id in the path plus a BasicRequest body; returns ATMBranchLocationResponse.
     */
    @POST("atm/atm/{id}")
    Observable<com.belronex.models.atmBranch.ATMBranchLocationResponse> getATMLocation(@Path("id") int id, @Body BasicRequest request);

    /**
     * Shares ATMBranchLocationResponse with the ATM call above.
     */
    @POST("atm/branch/{id}")
    Observable<com.belronex.models.atmBranch.ATMBranchLocationResponse> getBranchLocation(@Path("id") int id, @Body BasicRequest request);

    /**
     * Same EnquiryItemResponse reply and BasicRequest body as the terms call.
     */
    @POST("faq")
    Observable<EnquiryItemResponse> requestForFAQ(@Body BasicRequest request);

    /**
     * An EcommerceModel list; no parameters.
     */
    @GET("ecommerce")
    Observable<com.belronex.models.more.MoreItemsResponse<java.util.ArrayList<com.belronex.models.ecommerce.EcommerceModel>>> requestForEcommerceData();

    /**
     * The same ScheduleNotificationItem list that si/transactions returns.
     */
    @GET("notifications/schedule")
    Observable<com.belronex.models.more.MoreItemsResponse<java.util.ArrayList<com.belronex.models.si.ScheduleNotificationItem>>> requestForScheduleNotifications();

    /**
     * IssuePostRequest body; envelope-only reply.
     */
    @POST("issue/post")
    Observable<BaseResponse> postIssue(@Body com.belronex.models.IssuePostRequest request);

    /**
     * An IssuePostItem list; no parameters.
     */
    @GET("issue/list")
    Observable<com.belronex.models.more.MoreItemsResponse<java.util.ArrayList<com.belronex.models.IssuePostItem>>> requestForIssuePostList();

    /**
     * A raw ResponseBody without the Response wrapper, so an HTTP error status arrives as an
     * HttpException error; a null contentType drops that query parameter.
     */
    @GET("issue/file/{id}")
    Observable<ResponseBody> requestIssuePostDetail(@Path("id") int id, @retrofit2.http.Query("contentType") String contentType);

    /**
     * Returns one ActivityCategoryModel, not a list.
     */
    @GET("activity-log/types")
    Observable<com.belronex.models.more.MoreItemsResponse<com.belronex.models.activitylog.ActivityCategoryModel>> fetchActivityTypes();

    /**
     * ActivityLogRequest body; a list of ActivityLogModel comes back.
     */
    @POST("activity-log/search")
    Observable<com.belronex.models.more.MoreItemsResponse<java.util.ArrayList<com.belronex.models.activitylog.ActivityLogModel>>> fetchActivityLogs(@Body com.belronex.models.activitylog.ActivityLogRequest request);

    /**
     * Returns MobilePinResponse, shared with more/finger.
     */
    @POST("more/pin")
    Observable<com.belronex.models.MobilePinResponse> setPinRequest(@Body com.belronex.models.MobilePinSetRequest request);

    /**
     * FingerSetModel body; the same MobilePinResponse reply.
     */
    @POST("more/finger")
    Observable<com.belronex.models.MobilePinResponse> setFinger(@Body com.belronex.models.FingerSetModel request);

    // end More

    // Bills pay: billers, forms, OTP, payments, standing instructions, history and
    // bill-pay beneficiaries. Own credit cards come from cards/dashboard, the schedule lists from
    // si/lookup and issue posts from the More calls.

    @GET("billpay/types/{categoryId}")
    Observable<com.belronex.models.responsePojo.billPay.BillPayTypeListResponse> requestForBillPayTypes(@Path("categoryId") int categoryId);

    /**
     * itemRef goes in the path; the reply's items come from fundTransferItems and are null if
     * absent.
     */
    @GET("billpay/basic-info/{itemRef}")
    Observable<com.belronex.models.responsePojo.billPay.BillsPayBasicItemsResponse> requestForBillsPayBasicInfo(@Path("itemRef") int itemRef);

    /**
     * Same BillsPayBasicItemsResponse as basic-info, with no item reference.
     */
    @GET("billpay/mobile/basic-info")
    Observable<com.belronex.models.responsePojo.billPay.BillsPayBasicItemsResponse> requestForMobileBillsPayBasicInfo();

    /**
     * BillPayActionCheckRequest body; the reply is a field definition list bound to
     * fundTransferItems.
     */
    @POST("billpay/action-check")
    Observable<com.belronex.models.responsePojo.billPay.BillPayFieldDefinitionListResponse> requestForBillPayActionCheck(@Body com.belronex.models.billpay.BillPayActionCheckRequest request);

    /**
     * currency goes in the path; the reply list is bound to fundTransferItems.
     */
    @GET("billpay/accounts/{currency}")
    Observable<com.belronex.models.responsePojo.billPay.BillPayAccountListResponse> requestForBillPayAccounts(@Path("currency") String currency);

    /**
     * OtpWithAmount body, as in transfer/otp; the reply carries the two-factor session.
     */
    @POST("billpay/otp")
    Observable<com.belronex.models.twofactor.OnDemandTokenResponse> requestForBillPayOtp(@Body com.belronex.models.OtpWithAmount request);

    /**
     * BillsPayDetailsModel body; returns TransactionSuccessResponse like transfer/submit.
     */
    @POST("billpay/pay")
    Observable<com.belronex.models.TransactionSuccessResponse> requestForBillsPay(@Body com.belronex.models.billpay.BillsPayDetailsModel request);

    /**
     * MobileTopUpDetailsModel body; the same TransactionSuccessResponse reply.
     */
    @POST("billpay/mobile/pay")
    Observable<com.belronex.models.TransactionSuccessResponse> requestForMobileBillsPay(@Body com.belronex.models.billpay.MobileTopUpDetailsModel request);

    /**
     * Own and other card payments share CreditCardDetailsModel; only the path differs.
     */
    @POST("billpay/credit-card/own/pay")
    Observable<com.belronex.models.TransactionSuccessResponse> requestForOwnCreditCardPayment(@Body com.belronex.models.billpay.CreditCardDetailsModel request);

    /**
     * Same body and reply types as the own-card payment.
     */
    @POST("billpay/credit-card/other/pay")
    Observable<com.belronex.models.TransactionSuccessResponse> requestForOtherCreditCardPayment(@Body com.belronex.models.billpay.CreditCardDetailsModel request);

    /**
     * Body is BaseBillPaySchedularRequestModel; only the code and messages come back.
     */
    @POST("billpay/standing-instruction")
    Observable<BaseResponse> requestForBillPayStandingInstruction(@Body com.belronex.models.si.BaseBillPaySchedularRequestModel request);

    /**
     * BillsPaymentHistoryRequest body; the reply holds one BillsPaymentHistoryModel, not a list.
     */
    @POST("billpay/history")
    Observable<com.belronex.models.responsePojo.billPay.BillsPaymentHistoryResponse> requestForBillsPaymentHistory(@Body com.belronex.models.billpay.BillsPaymentHistoryRequest request);

    /**
     * BillsPaymentDetailsRequest body; the reply holds one details item from fundTransferItems.
     */
    @POST("billpay/history/details")
    Observable<com.belronex.models.responsePojo.billPay.BillsPayHistoryDetailsResponse> requestForBillsPaymentDetails(@Body com.belronex.models.billpay.BillsPaymentDetailsRequest request);

    /**
     * No parameters; the categories list is bound to fundTransferItems.
     */
    @GET("billpay/beneficiary/categories")
    Observable<com.belronex.models.responsePojo.billPay.BeneficiaryCategoryListResponse> requestForBillPayBeneficiaryCategories();

    /**
     * An int categoryId in the path; the beneficiary list is bound to fundTransferItems.
     */
    @GET("billpay/beneficiaries/{categoryId}")
    Observable<com.belronex.models.responsePojo.billPay.BillPayBeneficiaryListResponse> requestForBillPayBeneficiaries(@Path("categoryId") int categoryId);

    /**
     * BeneficiaryStatusRequest body; envelope-only reply.
     */
    @POST("billpay/beneficiary/status")
    Observable<BaseResponse> requestForBillPayBeneficiaryStatus(@Body com.belronex.models.billpay.BeneficiaryStatusRequest request);

    /**
     * Adds a billPay query flag, written as true or false, which
     * transfer/beneficiary/{beneficiaryId} lacks.
     */
    @GET("billpay/beneficiary/{beneficiaryId}")
    Observable<com.belronex.models.benificiary.BeneficiaryModel> requestForBillPayBeneficiaryDetails(@Path("beneficiaryId") int beneficiaryId, @retrofit2.http.Query("billPay") boolean billPay);

    /**
     * No parameters; one CustomerAccountDetailsModel comes back, as from transfer/account-info.
     */
    @GET("billpay/beneficiary/customer-info")
    Observable<com.belronex.models.more.MoreItemsResponse<com.belronex.models.CustomerAccountDetailsModel>> requestForBillPayCustomerInfo();

    // end Bills pay

    // More: service requests, tag account or card, standing instructions

    // Service requests

    @POST("service-request/reset-pin")
    Observable<BaseResponse> requestForMobilePinReset(@Body com.belronex.models.MobilePinResetRequest request);

    /**
     * currency goes in the path; returns PayorderAccountResponse.
     */
    @GET("service-request/pay-order/basic-info/{currency}")
    Observable<com.belronex.models.PayorderAccountResponse> requestForPayOrderBasicInfo(@Path("currency") String currency);

    /**
     * PayOrderDetails body; returns TransferItemResponse.
     */
    @POST("service-request/pay-order")
    Observable<com.belronex.models.TransferItemResponse> requestForPayOrder(@Body com.belronex.models.PayOrderDetails request);

    /**
     * No parameters; returns LoanRequestBasicInfoResponse.
     */
    @GET("service-request/loan/basic-info")
    Observable<com.belronex.models.loanRequest.LoanRequestBasicInfoResponse> requestForLoanRequestBasicInfo();

    /**
     * LoanRequestDetails body; envelope-only reply.
     */
    @POST("service-request/loan")
    Observable<BaseResponse> requestForLoan(@Body com.belronex.models.loanRequest.LoanRequestDetails request);

    /**
     * PhysicalStatementRequest body; envelope-only reply.
     */
    @POST("service-request/physical-statement")
    Observable<BaseResponse> requestForPhysicalStatement(@Body com.belronex.models.PhysicalStatementRequest request);

    /**
     * No parameters; returns RequestTypeListResponse.
     */
    @GET("service-request/types")
    Observable<com.belronex.models.requestMonitor.RequestTypeListResponse> requestForServiceRequestTypes();

    /**
     * typeRef is a String path value inside the middle segment.
     */
    @GET("service-request/types/{typeRef}/statuses")
    Observable<com.belronex.models.requestMonitor.RequestStatusListResponse> requestForServiceRequestStatuses(@Path("typeRef") String typeRef);

    /**
     * Two String path values: typeRef first, then statusId.
     */
    @GET("service-request/items/{typeRef}/{statusId}")
    Observable<com.belronex.models.requestMonitor.RequestItemsBaseResponse> requestForServiceRequestItems(@Path("typeRef") String typeRef, @Path("statusId") String statusId);

    // Tag account or card

    @POST("tag/link")
    Observable<AccountOrCardNumberValidationBaseResponse> requestForTagAccountOrCard(@Body RequestBody body);

    /**
     * RequestBody body; shares AccountDetailsValidationBaseResponse with signup/account-details.
     */
    @POST("tag/account-details")
    Observable<AccountDetailsValidationBaseResponse> requestForTagAccountDetails(@Body RequestBody body);

    /**
     * The only token call whose body is TagRSATokenRequest, carrying a tracking number beside the
     * channel.
     */
    @POST("tag/otp")
    Observable<com.belronex.models.twofactor.OnDemandTokenResponse> requestForTagOtp(@Body com.belronex.models.twofactor.TagRSATokenRequest request);

    /**
     * Prebuilt RequestBody; envelope-only reply, like otp/verify.
     */
    @POST("tag/otp/verify")
    Observable<BaseResponse> requestForTagOtpVerify(@Body RequestBody body);

    /**
     * OpenNewAccountRequest body; envelope-only reply.
     */
    @POST("tag/new-account")
    Observable<BaseResponse> requestForNewAccount(@Body com.belronex.models.OpenNewAccountRequest request);

    // Standing instructions

    @GET("si/lookup")
    Observable<com.belronex.models.si.SchedularLookUpResponse> requestForSchedularLookup();

    /**
     * Returns ScheduleNotificationItem entries, the same type notifications/schedule lists.
     */
    @POST("si/transactions")
    Observable<com.belronex.models.more.MoreItemsResponse<java.util.ArrayList<com.belronex.models.si.ScheduleNotificationItem>>> requestForSchedularTransactions(@Body com.belronex.models.si.SITransactionRequest request);

    /**
     * RequestBody body; the reply's items are one SchedularIndividualDetailsModel, null if absent.
     */
    @POST("si/details")
    Observable<com.belronex.models.si.SchedularDetailsResponse> requestForSchedularDetails(@Body RequestBody body);

    /**
     * The reply's items may be null when absent, since SISingleHistoryListResponse starts with no
     * list.
     */
    @POST("si/history")
    Observable<com.belronex.models.si.SISingleHistoryListResponse> requestForSchedularHistory(@Body RequestBody body);

    /**
     * Suspend, reactivate and delete all take a prebuilt RequestBody and return only the envelope.
     */
    @POST("si/suspend")
    Observable<BaseResponse> requestForSchedularSuspend(@Body RequestBody body);

    /**
     * Same shape as suspend.
     */
    @POST("si/reactivate")
    Observable<BaseResponse> requestForSchedularReactivate(@Body RequestBody body);

    /**
     * Same shape as suspend and reactivate.
     */
    @POST("si/delete")
    Observable<BaseResponse> requestForSchedularDelete(@Body RequestBody body);

    /**
     * A typed TransactionUpdateRequest body, unlike the three status calls above.
     */
    @POST("si/update")
    Observable<BaseResponse> requestForSchedularUpdate(@Body com.belronex.models.si.TransactionUpdateRequest request);

    // end More
}
