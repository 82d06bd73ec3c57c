/*
 * Builds OkHttp JSON request bodies for the app's network calls. Each static method copies its
 * arguments into a fresh JSONObject under fixed key names, serializes it, and wraps the text in a
 * RequestBody typed application/json. Seven of the builders also add a username and password pair
 * held in two static fields that the static initializer sets. The login and customer-details
 * builders instead send caller-supplied names under "userName". The only state any builder reads
 * is those two fields, so the builders can be called in any order and each returns a new,
 * independent body.
 */
package com.belronex.networkIO;

import com.belronex.utils.ExtensionMethodsKt;

import java.util.Date;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

public final class RequestBodyFactory {
    /**
     * Sent under the "username" key by the static-credential builders. It is not the signed-in
     * user's name: createLoginRequest and createCustomerDetailsRequest have parameters of the same
     * name that shadow this field.
     */
    @NotNull
    private static String username;
    /**
     * Paired with username and sent under "password" by the same seven builders. getPassword
     * returns this value, not a caller-supplied one.
     */
    @NotNull
    private static String password;

    /**
     * Create a card linking request body.
     *
     * @param accountNumber the account number to add.
     * @param cardNumber the card number to add.
     * @param accountType the account type to add.
     * @param ipAddress the IP address of the request.
     * @param clientId the client id to add.
     * @param token the token to add. Can be null.
     * @param registrationType the registration type; it is not added to the request.
     */
    @SuppressWarnings("Duplicates") @NotNull public static RequestBody createCardLinkRequest(@NotNull String accountNumber, @NotNull String cardNumber, int accountType, @NotNull String ipAddress, @NotNull String clientId, @Nullable String token, int registrationType) {
        // A new JSONObject per call means bodies never share or leak keys between requests.
        JSONObject requestObj = new JSONObject();
        try {
            requestObj.put("accountNumber", accountNumber);
            requestObj.put("cardNumber", cardNumber);
            requestObj.put("accountType", accountType);
            requestObj.put("ipAddress", ipAddress);
            // token is nullable, and org.json's put removes the key when the value is null. With
            // token == null the body therefore has no "token" entry at all rather than "token":
            // null.
            requestObj.put("token", token);
            // The static credential pair is added after the caller's fields. It is the same pair
            // for every card-link request, whatever account is being linked.
            requestObj.put("username", username);
            requestObj.put("password", password);
            requestObj.put("clientId", clientId);
        } catch (Throwable e) {
            // put declares the checked JSONException. rethrowUnchecked passes it, or anything else
            // caught, on unchanged without a throws clause. Writing it as a throw tells the
            // compiler the block cannot fall through to build a body from a half-filled object.
            throw rethrowUnchecked(e);
        }
        // With no charset in the media type, OkHttp 3 encodes the text as UTF-8 and appends
        // charset=utf-8 to the content type. The same holds for every builder below.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestObj.toString());
        return body;
    }

    /**
     * This is the smallest body that carries credentials: the caller's address plus the static
     * username and password.
     */
    @SuppressWarnings("Duplicates") @NotNull public static RequestBody createIpOnlyRequest(@NotNull String ipAddress) {
        JSONObject requestObj = new JSONObject();
        try {
            requestObj.put("ipAddress", ipAddress);
            requestObj.put("username", username);
            requestObj.put("password", password);
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestObj.toString());
        return body;
    }

    @SuppressWarnings("Duplicates") @NotNull public static RequestBody createCardActivationRequest(@NotNull Date dob, @NotNull String email, @NotNull String ipAddress, @NotNull String mobileNumber, @NotNull String pinNumber, @NotNull String trackingNo, @NotNull String yearMonth) {
        JSONObject requestObj = new JSONObject();
        try {
            // The birth date goes through the dash-separated day-month-year pattern. Other
            // builders use slashes, so each request keeps the separator its own date keys are
            // built with.
            requestObj.put("dob", ExtensionMethodsKt.toString(dob, "dd-MM-yyyy"));
            requestObj.put("emailAddress", email);
            requestObj.put("ipAddress", ipAddress);
            requestObj.put("mobileNumber", mobileNumber);
            requestObj.put("username", username);
            requestObj.put("password", password);
            requestObj.put("pinNumber", pinNumber);
            requestObj.put("trackingNo", trackingNo);
            // yearMonth is sent exactly as passed, with no formatting, under "cardExpireDate", so
            // the caller must supply it already in the expected shape.
            requestObj.put("cardExpireDate", yearMonth);
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestObj.toString());
        return body;
    }

    /**
     * Uses the same PIN, tracking and expiry keys as createCardActivationRequest, minus the birth
     * date, email and mobile number.
     */
    @SuppressWarnings("Duplicates") @NotNull public static RequestBody createPinVerificationRequest(@NotNull String ipAddress, @NotNull String pinNumber, @NotNull String trackingNo, @NotNull String yearMonth) {
        JSONObject requestObj = new JSONObject();
        try {
            requestObj.put("ipAddress", ipAddress);
            requestObj.put("username", username);
            requestObj.put("password", password);
            requestObj.put("pinNumber", pinNumber);
            requestObj.put("trackingNo", trackingNo);
            requestObj.put("cardExpireDate", yearMonth);
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestObj.toString());
        return body;
    }

    @SuppressWarnings("Duplicates") @NotNull public static RequestBody createCustomerLookupRequest(@NotNull String customerName, @NotNull String ipAddress, @NotNull String trackingNo) {
        JSONObject requestObj = new JSONObject();
        try {
            // customerName goes under "customerUserName", which is a different key from the static
            // "username" added two lines below, so both names travel in one body.
            requestObj.put("customerUserName", customerName);
            requestObj.put("ipAddress", ipAddress);
            requestObj.put("username", username);
            requestObj.put("password", password);
            requestObj.put("trackingNo", trackingNo);
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestObj.toString());
        return body;
    }

    @SuppressWarnings("Duplicates") @NotNull public static RequestBody createOtpRequest(@NotNull String customerName, int otpType, @NotNull String trackingNo, @NotNull String ipAddress) {
        JSONObject requestObj = new JSONObject();
        try {
            requestObj.put("customerUserName", customerName);
            // The int otpType is written as a JSON number under "tokenResponseType", not under a
            // key named after the parameter.
            requestObj.put("tokenResponseType", otpType);
            requestObj.put("trackingNo", trackingNo);
            requestObj.put("ipAddress", ipAddress);
            requestObj.put("username", username);
            requestObj.put("password", password);
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestObj.toString());
        return body;
    }

    @SuppressWarnings("Duplicates") @NotNull public static RequestBody createTwoFactorVerifyRequest(@NotNull String passCode, @NotNull String twoFactorSessionId, @NotNull String trackingNo, @NotNull String ipAddress) {
        JSONObject requestObj = new JSONObject();
        try {
            // passCode and twoFactorSessionId are passed through as strings, and the static
            // credentials are added as in the other verification-style builders.
            requestObj.put("passCode", passCode);
            requestObj.put("twoFactorSessionId", twoFactorSessionId);
            requestObj.put("trackingNo", trackingNo);
            requestObj.put("ipAddress", ipAddress);
            requestObj.put("username", username);
            requestObj.put("password", password);
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestObj.toString());
        return body;
    }

    /**
     * The parameters shadow the static fields, so this body carries the caller's own credentials
     * under "userName" and "password" and never the static pair. With no try block, any
     * JSONException reaches the caller through the throws clause.
     */
    @NotNull public static RequestBody createLoginRequest(@NotNull String username, @NotNull String password, @NotNull String ipAddress) throws JSONException {
        JSONObject requestObj = new JSONObject();
        requestObj.put("userName", username);
        requestObj.put("password", password);
        requestObj.put("ipAddress", ipAddress);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestObj.toString());
        return body;
    }

    /**
     * Carries no credentials; the int itemRef becomes a JSON number.
     */
    @SuppressWarnings("Duplicates") @NotNull public static RequestBody createItemAccountRequest(@NotNull String accountNumber, int itemRef) {
        JSONObject requestObj = new JSONObject();
        try {
            requestObj.put("accountNumber", accountNumber);
            requestObj.put("itemRef", itemRef);
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestObj.toString());
        return body;
    }

    @SuppressWarnings("Duplicates") @NotNull public static RequestBody createAccountRequest(@NotNull String accountNumber) {
        JSONObject requestObj = new JSONObject();
        try {
            requestObj.put("accountNumber", accountNumber);
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestObj.toString());
        return body;
    }

    /**
     * The caller passes endDate and startDate as preformatted strings that are copied untouched.
     * This differs from the builders that take Date and choose a pattern themselves.
     */
    @SuppressWarnings("Duplicates") @NotNull public static RequestBody createAccountDateRangeRequest(@NotNull String accountNumber, @NotNull String endDate, @NotNull String startDate) {
        JSONObject requestObj = new JSONObject();
        try {
            requestObj.put("accountNumber", accountNumber);
            requestObj.put("endDate", endDate);
            requestObj.put("startDate", startDate);
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestObj.toString());
        return body;
    }

    @SuppressWarnings("Duplicates") @NotNull public static RequestBody createCardRequest(@NotNull String cardNumber) {
        JSONObject requestObj = new JSONObject();
        try {
            requestObj.put("cardNumber", cardNumber);
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestObj.toString());
        return body;
    }

    /**
     * The currency goes under "currency" here but under "cardCurrency" in
     * createCardBalanceRequest, even though both builders take the same two arguments.
     */
    @SuppressWarnings("Duplicates") @NotNull public static RequestBody createCardCurrencyRequest(@NotNull String cardNumber, @NotNull String cardCurrency) {
        JSONObject requestObj = new JSONObject();
        try {
            requestObj.put("cardNumber", cardNumber);
            requestObj.put("currency", cardCurrency);
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestObj.toString());
        return body;
    }

    @SuppressWarnings("Duplicates") @NotNull public static RequestBody createCardBalanceRequest(@NotNull String cardNumber, @NotNull String cardCurrency) {
        JSONObject requestObj = new JSONObject();
        try {
            requestObj.put("cardNumber", cardNumber);
            requestObj.put("cardCurrency", cardCurrency);
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestObj.toString());
        return body;
    }

    /**
     * The username parameter shadows the static field, so the caller's value is sent under
     * "userName" and no static credentials are added. dob is a string and is not reformatted.
     */
    @SuppressWarnings("Duplicates") @NotNull public static RequestBody createCustomerDetailsRequest(int selectionType, @NotNull String dob, @NotNull String email, @NotNull String ipAddress, @NotNull String mobileNumber, @NotNull String username) {
        JSONObject requestObj = new JSONObject();
        try {
            requestObj.put("selectionType", selectionType);
            requestObj.put("dob", dob);
            requestObj.put("emailAddress", email);
            requestObj.put("mobileNumber", mobileNumber);
            requestObj.put("userName", username);
            requestObj.put("ipAddress", ipAddress);
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestObj.toString());
        return body;
    }

    /**
     * Both Dates use the dash pattern. transactionType is sent as a number under
     * "transactionMode".
     */
    @SuppressWarnings("Duplicates") @NotNull public static RequestBody createTransactionHistoryRequest(@NotNull String accountNumber, @NotNull Date dateFrom, @NotNull Date dateTo, int transactionType) {
        JSONObject requestObj = new JSONObject();
        try {
            requestObj.put("accountNumber", accountNumber);
            requestObj.put("startDate", ExtensionMethodsKt.toString(dateFrom, "dd-MM-yyyy"));
            requestObj.put("endDate", ExtensionMethodsKt.toString(dateTo, "dd-MM-yyyy"));
            requestObj.put("transactionMode", transactionType);
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestObj.toString());
        return body;
    }

    /**
     * The single value goes under "tdAccountNumber".
     */
    @SuppressWarnings("Duplicates") @NotNull public static RequestBody createTdAccountRequest(@NotNull String tdaNumber) {
        JSONObject requestObj = new JSONObject();
        try {
            requestObj.put("tdAccountNumber", tdaNumber);
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestObj.toString());
        return body;
    }

    /**
     * The argument named tdaNumber is written under "loanAccountNumber".
     */
    @SuppressWarnings("Duplicates") @NotNull public static RequestBody createLoanAccountRequest(@NotNull String tdaNumber) {
        JSONObject requestObj = new JSONObject();
        try {
            requestObj.put("loanAccountNumber", tdaNumber);
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestObj.toString());
        return body;
    }

    /**
     * Dates here use the slash-separated pattern. Like createLoginRequest, this builder has no
     * catch and declares JSONException instead.
     */
    @NotNull public static RequestBody createRepaymentExportRequest(@NotNull String accountNumber, @NotNull Date startDate, @NotNull Date endDate, @NotNull String exportType, int repaymentType) throws JSONException {
        JSONObject requestObj = new JSONObject();
        requestObj.put("accountNumber", accountNumber);
        requestObj.put("startDate", ExtensionMethodsKt.toString(startDate, "dd/MM/yyyy"));
        requestObj.put("endDate", ExtensionMethodsKt.toString(endDate, "dd/MM/yyyy"));
        requestObj.put("exportType", exportType);
        requestObj.put("repaymentType", repaymentType);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestObj.toString());
        return body;
    }

    /**
     * Has no date range; it carries only the card, export type and currency keys.
     */
    @SuppressWarnings("Duplicates") @NotNull public static RequestBody createCardExportRequest(@NotNull String cardNumber, @NotNull String exportType, @NotNull String currency) {
        JSONObject requestObj = new JSONObject();
        try {
            requestObj.put("cardNumber", cardNumber);
            requestObj.put("exportType", exportType);
            requestObj.put("currency", currency);
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestObj.toString());
        return body;
    }

    @SuppressWarnings("Duplicates") @NotNull public static RequestBody createCardStatementExportRequest(@NotNull String cardNumber, @NotNull Date fromDate, @NotNull Date toDate, @NotNull String exportType, @NotNull String currency) {
        JSONObject requestObj = new JSONObject();
        try {
            requestObj.put("cardNumber", cardNumber);
            // Uses the same "fromDate"/"toDate" keys as createItemStatusRequest but formats them
            // with dashes instead of slashes.
            requestObj.put("fromDate", ExtensionMethodsKt.toString(fromDate, "dd-MM-yyyy"));
            requestObj.put("toDate", ExtensionMethodsKt.toString(toDate, "dd-MM-yyyy"));
            requestObj.put("exportType", exportType);
            requestObj.put("currency", currency);
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestObj.toString());
        return body;
    }

    @SuppressWarnings("Duplicates") @NotNull public static RequestBody createAccountExportRequest(@NotNull String accountNumber, @NotNull String exportType, int repaymentType) {
        JSONObject requestObj = new JSONObject();
        try {
            requestObj.put("accountNumber", accountNumber);
            requestObj.put("exportType", exportType);
            // repaymentType is an int sent as a JSON number. There are no date keys, unlike
            // createRepaymentExportRequest.
            requestObj.put("repaymentType", repaymentType);
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestObj.toString());
        return body;
    }

    @SuppressWarnings("Duplicates") @NotNull public static RequestBody createAccountReportRequest(@NotNull String accountNumber, @NotNull String startDate, @NotNull String endDate, @NotNull String exportType, boolean isTodaysReport) {
        JSONObject requestObj = new JSONObject();
        try {
            requestObj.put("accountNumber", accountNumber);
            requestObj.put("startDate", startDate);
            requestObj.put("endDate", endDate);
            requestObj.put("exportType", exportType);
            // The boolean becomes a JSON true or false under "todaysReport". The start and end
            // dates are strings sent unchanged.
            requestObj.put("todaysReport", isTodaysReport);
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestObj.toString());
        return body;
    }

    /**
     * Writes the key "id", the same key createRecordByIdRequest uses, so the two produce identical
     * bodies for the same int.
     */
    @SuppressWarnings("Duplicates") @NotNull public static RequestBody createTransactionIdRequest(int transactionId) {
        JSONObject requestObj = new JSONObject();
        try {
            requestObj.put("id", transactionId);
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestObj.toString());
        return body;
    }

    /**
     * For the same arguments this builds a body identical to createAccountReportRequest's, with
     * the same five keys and values.
     */
    @SuppressWarnings("Duplicates") @NotNull public static RequestBody createAccountStatementRequest(@NotNull String accountNumber, @NotNull String startDate, @NotNull String endDate, @NotNull String exportType, boolean isTodaysReport) {
        JSONObject requestObj = new JSONObject();
        try {
            requestObj.put("accountNumber", accountNumber);
            requestObj.put("startDate", startDate);
            requestObj.put("endDate", endDate);
            requestObj.put("exportType", exportType);
            requestObj.put("todaysReport", isTodaysReport);
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestObj.toString());
        return body;
    }

    @SuppressWarnings("Duplicates") @NotNull public static RequestBody createItemStatusRequest(@NotNull Date dateFrom, @NotNull Date dateTo, int itemReference, int status) {
        JSONObject requestObj = new JSONObject();
        try {
            // These dates use the slash pattern. status becomes a number under
            // "transactionStatusId".
            requestObj.put("fromDate", ExtensionMethodsKt.toString(dateFrom, "dd/MM/yyyy"));
            requestObj.put("toDate", ExtensionMethodsKt.toString(dateTo, "dd/MM/yyyy"));
            requestObj.put("itemRef", itemReference);
            requestObj.put("transactionStatusId", status);
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestObj.toString());
        return body;
    }

    /**
     * The body is just {"id": n}, with n written as a JSON number.
     */
    @SuppressWarnings("Duplicates") @NotNull public static RequestBody createRecordByIdRequest(int id) {
        JSONObject requestObj = new JSONObject();
        try {
            requestObj.put("id", id);
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestObj.toString());
        return body;
    }

    /**
     * The int goes under "categoryRef", not "id".
     */
    @SuppressWarnings("Duplicates") @NotNull public static RequestBody createCategoryRequest(int id) {
        JSONObject requestObj = new JSONObject();
        try {
            requestObj.put("categoryRef", id);
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestObj.toString());
        return body;
    }

    /**
     * id is reused as "categoryRef", apiBillPay becomes a JSON boolean, and itemRef is sent
     * alongside it.
     */
    @SuppressWarnings("Duplicates") @NotNull public static RequestBody createCategoryBillPayRequest(int id, @NotNull String coreCategory, boolean apiBillPay, int itemRef) {
        JSONObject requestObj = new JSONObject();
        try {
            requestObj.put("categoryRef", id);
            requestObj.put("coreCategory", coreCategory);
            requestObj.put("apiBillPay", apiBillPay);
            requestObj.put("itemRef", itemRef);
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestObj.toString());
        return body;
    }

    /**
     * The body carries only the beneficiary id as a JSON number.
     */
    @SuppressWarnings("Duplicates") @NotNull public static RequestBody createBeneficiaryRequest(int beneficiaryId) {
        JSONObject requestObj = new JSONObject();
        try {
            requestObj.put("beneficiaryId", beneficiaryId);
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestObj.toString());
        return body;
    }

    /**
     * Adds the apiBillPay flag as a JSON boolean next to the beneficiary id.
     */
    @SuppressWarnings("Duplicates") @NotNull public static RequestBody createBeneficiaryBillPayRequest(int beneficiaryId, boolean apiBillPay) {
        JSONObject requestObj = new JSONObject();
        try {
            requestObj.put("beneficiaryId", beneficiaryId);
            requestObj.put("apiBillPay", apiBillPay);
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestObj.toString());
        return body;
    }

    /**
     * Both ints are sent as JSON numbers under separate keys.
     */
    @SuppressWarnings("Duplicates") @NotNull public static RequestBody createBeneficiaryCategoryRequest(int beneficiaryId, int categoryId) {
        JSONObject requestObj = new JSONObject();
        try {
            requestObj.put("beneficiaryId", beneficiaryId);
            requestObj.put("categoryId", categoryId);
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestObj.toString());
        return body;
    }

    /**
     * historyType is sent under "creditCardType", and the dates use slashes. It declares
     * JSONException rather than catching it.
     */
    @NotNull public static RequestBody createCreditCardHistoryRequest(int historyType, @NotNull Date dateFrom, @NotNull Date dateTo) throws JSONException {
        JSONObject requestObj = new JSONObject();
        requestObj.put("creditCardType", historyType);
        requestObj.put("fromDate", ExtensionMethodsKt.toString(dateFrom, "dd/MM/yyyy"));
        requestObj.put("toDate", ExtensionMethodsKt.toString(dateTo, "dd/MM/yyyy"));
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestObj.toString());
        return body;
    }

    /**
     * Builds only the two slash-formatted date keys, the same pair createCreditCardHistoryRequest
     * and createUtilityBillHistoryRequest include.
     */
    @NotNull public static RequestBody createDateRangeRequest(@NotNull Date dateFrom, @NotNull Date dateTo) throws JSONException {
        JSONObject requestObj = new JSONObject();
        requestObj.put("fromDate", ExtensionMethodsKt.toString(dateFrom, "dd/MM/yyyy"));
        requestObj.put("toDate", ExtensionMethodsKt.toString(dateTo, "dd/MM/yyyy"));
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestObj.toString());
        return body;
    }

    /**
     * historyType is sent under "utilityBillType", after the two slash-formatted dates.
     */
    @NotNull public static RequestBody createUtilityBillHistoryRequest(int historyType, @NotNull Date dateFrom, @NotNull Date dateTo) throws JSONException {
        JSONObject requestObj = new JSONObject();
        requestObj.put("fromDate", ExtensionMethodsKt.toString(dateFrom, "dd/MM/yyyy"));
        requestObj.put("toDate", ExtensionMethodsKt.toString(dateTo, "dd/MM/yyyy"));
        requestObj.put("utilityBillType", historyType);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestObj.toString());
        return body;
    }

    /**
     * The body carries only "itemRef". createItemAccountRequest sends the same key together with
     * an account number.
     */
    @SuppressWarnings("Duplicates") @NotNull public static RequestBody createItemRequest(int itemReference) {
        JSONObject requestObj = new JSONObject();
        try {
            requestObj.put("itemRef", itemReference);
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestObj.toString());
        return body;
    }

    /**
     * Returns the static username these builders send, not any caller-supplied login name.
     */
    @NotNull public static String getUsername() {
        return username;
    }

    /**
     * Returns the static password value that the credential-carrying builders put in their bodies.
     */
    @NotNull public static String getPassword() {
        return password;
    }

    /** Rethrows the given throwable without declaring checked exceptions. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site. The cast to a type variable is
        // erased at run time and performs no check, so the original exception propagates with its
        // own type and stack trace. The declared return is never reached.
        throw (T) thrown;
    }

    static {
        // These run when the class is first initialized, before any builder can execute. Both
        // credential fields are therefore non-null whenever a request reads them, matching their
        // @NotNull annotations.
        username = "IBNonAuthenticatedUser";
        password = "PASSWORD_PLACEHOLDER";
    }
}
