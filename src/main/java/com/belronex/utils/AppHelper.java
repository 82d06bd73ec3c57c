/*
 * Holds the app's shared string keys and integer codes, plus a few small helpers for category
 * lookups, email checks, device info, touch blocking and file names. All values live in static
 * fields, and the single INSTANCE exposes many of them again through instance getters, which
 * Kotlin code can read with property syntax. Each getter returns the field's value at call time
 * rather than a snapshot. Two static lists of fund-transfer and bill-pay types are shared state.
 * The category lookups return 0 until entries are added, either through the setters or through the
 * live list a getter hands out.
 */
package com.belronex.utils;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.util.Patterns;

import com.belronex.models.FundTransferType;
import com.belronex.models.billpay.BillPayTypeItem;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Iterator;

public final class AppHelper {
    /**
     * Built during class initialisation before the later static fields are assigned; this is
     * harmless because the empty private constructor reads none of them.
     */
    public static final AppHelper INSTANCE = new AppHelper();

    private AppHelper(){}

    /**
     * Status codes 1 to 3. As with the other int groups here, values repeat across groups (ACTIVE
     * and CREDIT_CARD are also 1), so a code only means something when compared with constants of
     * its own group.
     */
    public static final int ACTIVED = 1;
    public static final int SUSPENDED = 2;
    public static final int DELETED = 3;


    @NotNull
    public static final String nsuName = "North South University";
    @NotNull
    public static final String titasName = "Titas Non Metered (Monthly)";
    @NotNull
    public static final String CARD_HOLDER_NAME = "CardHolderName";
    @NotNull
    public static final String BANK_BRANCH = "bank_branch";
    @NotNull
    public static final String CITY = "city";
    @NotNull
    public static final String ATM_URL = "https://www.bank.example/index.php?page=atm-locator";

    @NotNull
    public final static String creditCardNumber = "CreditCardNumber";
    @NotNull
    public final static String creditCardCurrency = "CreditCardCurrency";
    @NotNull
    public final static String LOGIN_TYPE = "LOGIN_TYPE";
    @NotNull
    public final static String IS_NOTIFICATION_SCREEN = "IS_NOTIFICATION_SCREEN";
    @NotNull
    public final static String PIN_USER_NAME = "PIN_USER_NAME";
    @NotNull
    public final static String ACCOUNT_TYPE = "ACCOUNT_TYPE";
    @NotNull
    public final static String LAST_LOGIN = "LAST_LOGIN";
    @NotNull
    public final static String IS_CUSOMER_PROFILE = "IS_CUSOMER_PROFILE";
    @NotNull
    public final static String IS_FORGET_PIN = "IS_FORGET_PIN";
    @NotNull
    public final static String BANK_CODE = "BankCode";
    @NotNull
    public final static String ACCOUNT_HOLDER_NAME = "AccountHolderName";
    @NotNull
    public final static String MOBILE_TOKEN = "MOBILE_TOKEN";
    public static final String API_BILL_PAY = "API_BILL_PAY";
    @NotNull
    public final static String BDT_CODE = "BDT";
    @NotNull
    public final static String USD_CODE = "USD";
    @NotNull
    public final static String CHECKED_ID = "checkedId";
    @NotNull
    public final static String OWN_BRANCH = "own_branch";
    @NotNull
    public final static String CURRENCY_ALL = "all";
    @NotNull
    public final static String CURRENCY_BDT = "bdt";
    @NotNull
    public final static String CURRENCY_USD = "usd";
    /**
     * These two values equal the CATEGORY_TYPE pair below, so code mixing the two pairs agrees
     * only while their numbers stay the same.
     */
    public static final int FUND_TRANSFER_TYPE = 1;
    public static final int BILLS_PAY_TYPE = 2;

    public static final int CATEGORY_TYPE_FUNDTRANSFER = 1;
    public static final int CATEGORY_TYPE_BILLS_PAY = 2;

    /**
     * PAY_NOW is 0, which is also the default of an unassigned int field, so an int field never
     * set reads as equal to PAY_NOW.
     */
    public static final int PAY_NOW = 0;
    public static final int SCHEDULER_PAYMENT = 1;

    public static final int SI_STATUS_INITIATED = 1;
    public static final int SI_STATUS_DELETED = 5;


    // bill payment keys and types
     public static String BILLPAYMENT_TYPE_KEY = "BILLPAYMENT_KEY";
     /**
      * From here on most keys and codes are plain static fields, not final, so any code can
      * reassign them, and every getter below then returns the new value.
      */
     public static String BILLPAYMENT_TITLE_KEY = "BILLPAYMENT_TITLE_KEY";
     public static String BILLPAYMENT_TYPE_LIST_KEY = "BILLPAYMENT_TYPE_LIST_KEY";
    public static int CREDIT_CARD = 1;
    public static int MOBILE_TOPUP = 2;
    public static int UTILITY_BILLS = 3;
    public static int TUITION_FEE = 4;
    public static int INSURANCE_BILLS = 5;
    public static int HISTORY = 6;


    // statement types
     public static String TITLE_KEY = "TITLE_KEY";
    public static String STATEMENT_TYPE_KEY = "STATEMENT_TYPE_KEY";
    public static int CASA_STATEMENT = 1;
    public static int CREDIT_CARD_STATEMENT = 2;
    public static int LOAN_STATEMENT = 3;
    public static int TERM_DEPOSIT_STATEMENT = 4;
    public static int ODCC_STATEMENT = 5;

    public static String PayOrderOptionType_Own = "OWN";
    public static String BRANCH = "BRANCH";
    public static String SEND = "SEND";
    public static String WAITING = "WAITING";
    public static String SET_QUESTION = "SET_QUESTION";
    public static String BENEFICIARY_TYPE = "BENEFICIARY_TYPE";
    public static String OWN_ACCOUNT = "OWN_ACCOUNT";
    public static String WITHIN_ACCOUNT = "WITHIN_ACCOUNT";
    public static String DETAILS_KEY = "DETAILS_KEY";
    public static String EXTRA_PIN = "pin";
    public static String IS_OTHER_TRANSFER = "IS_OTHER_TRANSFER";
    public static String IS_CHEQUE_BOOK_STATUS = "IS_CHEQUE_BOOK_STATUS";
    public static String CATEGORY_ID = "CATEGORY_ID";
    public static String CATEGORY_KEY = "CATEGORY_KEY";


    //notification key
    public static int SMS = 1;
    public static int EMAIL = 2;
    public static int BOTH = 3;

    // Static value Key
    public static final String NPSBTransferType = "NpsbTransferType";

    // other
    public static String ACCOUNT_NUMBER = "AccountNumber";
    public static String MOBILE_NO = "MobileNumber";
    public static String PHONE_NUMBER = "PhoneNumber";
    public static String ACCOUNT_CURRENCY = "AccountCurrency";
    public static String ROUTING_NUMBER = "RoutingNumber";
    public static String EMAIL_ADDRESS = "EmailAddress";
    public static String RECEIVER_NAME = "ReceiverName";

    public static String SECURITY_QUESTION = "SecurityQuestion";
    public static String SECURITY_ANSWER = "SecurityAnswer";

    public static String CARD_NUMBER = "CardNumber";
    public static String CLIENT_ID = "ClientId";
    public static String TAG_ACCOUNT = "TAG_ACCOUNT";
    public static String TAG_CREDIT_CARD = "TAG_CREDIT_CARD";
    public static String NAME = "name";
    public static String DATE_OF_BIRTH = "dateOfBirth";

    //registration Type
    public static int TAG_RERISTRATION_TYPE = 1;
    /**
     * NORMAL_RERISTRATION_TYPE is final at 0, while TAG_RERISTRATION_TYPE above is a mutable 1, so
     * only the tag value can change at runtime.
     */
    public static final int NORMAL_RERISTRATION_TYPE = 0;


    /**
     * Both lists start empty. The lookups scan whichever list object these fields point to when
     * called, and the getters return that same object, so entries added through it are seen by
     * every reader.
     */
    public static ArrayList<FundTransferType> trasferTypeList = new ArrayList<>();
    public static ArrayList<BillPayTypeItem> billsPayTypeList = new ArrayList<>();

    //flag value
    public static int FORCE_PASSWORD = 4;
    public static int ACTIVE = 1;
    public static int PASSWORD_EXPIRED = 10;
    public static int LEGACY_MIGRATION = 9;
    public static int MIGRATION = 3;
    public static int ACCOUNT_LOCKED = 7;

    public static String dr_key = "D";
    public static String cr_key = "C";
    public static String ID = "id";
    public static String ITEM_REF = "itemRef";
    /**
     * Each instance getter reads the static field on every call, so a reassignment made anywhere
     * shows through INSTANCE at once.
     */
    public final String getBILLPAYMENT_TYPE_KEY() {
        return BILLPAYMENT_TYPE_KEY;
    }

    public final String getBILLPAYMENT_TITLE_KEY() {
        return BILLPAYMENT_TITLE_KEY;
    }

    public final String getBILLPAYMENT_TYPE_LIST_KEY() {
        return BILLPAYMENT_TYPE_LIST_KEY;
    }

    public final int getCREDIT_CARD() {
        return CREDIT_CARD;
    }

    public final int getMOBILE_TOPUP() {
        return MOBILE_TOPUP;
    }

    public final int getUTILITY_BILLS() {
        return UTILITY_BILLS;
    }

    public final int getTUITION_FEE() {
        return TUITION_FEE;
    }

    public final int getINSURANCE_BILLS() {
        return INSURANCE_BILLS;
    }

    public final int getHISTORY() {
        return HISTORY;
    }

    public final String getTITLE_KEY() {
        return TITLE_KEY;
    }

    public final String getSTATEMENT_TYPE_KEY() {
        return STATEMENT_TYPE_KEY;
    }

    public final int getCASA_STATEMENT() {
        return CASA_STATEMENT;
    }

    public final int getCREDIT_CARD_STATEMENT() {
        return CREDIT_CARD_STATEMENT;
    }

    public final int getLOAN_STATEMENT() {
        return LOAN_STATEMENT;
    }

    public final int getTERM_DEPOSIT_STATEMENT() {
        return TERM_DEPOSIT_STATEMENT;
    }

    public final int getODCC_STATEMENT() {
        return ODCC_STATEMENT;
    }


    /**
     * Reads the mutable field each time. The final payOrderOptionType_Own below copies its value
     * once, at class initialisation, which works only because PayOrderOptionType_Own is declared
     * and assigned earlier in the class; a later declaration would leave the copy null. Later
     * reassignments of the mutable field never reach the copy.
     */
    public final String getPayOrderOptionType_Own() {
        return PayOrderOptionType_Own;
    }

    // More: the pay-order and physical-statement screens read the "own" option
    // from Kotlin as AppHelper.payOrderOptionType_Own.
    public static final String payOrderOptionType_Own = PayOrderOptionType_Own;

    public final String getBRANCH() {
        return BRANCH;
    }

    public final String getSEND() {
        return SEND;
    }

    public final String getWAITING() {
        return WAITING;
    }

    public final String getSET_QUESTION() {
        return SET_QUESTION;
    }

    public final String getBENEFICIARY_TYPE() {
        return BENEFICIARY_TYPE;
    }

    public final String getOWN_ACCOUNT() {
        return OWN_ACCOUNT;
    }

    public final String getWITHIN_ACCOUNT() {
        return WITHIN_ACCOUNT;
    }

    public final String getDETAILS_KEY() {
        return DETAILS_KEY;
    }

    public final String getEXTRA_PIN() {
        return EXTRA_PIN;
    }

    public final String getIS_OTHER_TRANSFER() {
        return IS_OTHER_TRANSFER;
    }

    public final String getIS_CHEQUE_BOOK_STATUS() {
        return IS_CHEQUE_BOOK_STATUS;
    }

    public final String getCATEGORY_ID() {
        return CATEGORY_ID;
    }

    public final String getCATEGORY_KEY() {
        return CATEGORY_KEY;
    }

    public final int getSMS() {
        return SMS;
    }

    public final int getEMAIL() {
        return EMAIL;
    }

    public final int getBOTH() {
        return BOTH;
    }

    public final String getACCOUNT_NUMBER() {
        return ACCOUNT_NUMBER;
    }

    public final String getMOBILE_NO() {
        return MOBILE_NO;
    }

    public final String getPHONE_NUMBER() {
        return PHONE_NUMBER;
    }

    public final String getACCOUNT_CURRENCY() {
        return ACCOUNT_CURRENCY;
    }

    public final String getROUTING_NUMBER() {
        return ROUTING_NUMBER;
    }

    public final String getEMAIL_ADDRESS() {
        return EMAIL_ADDRESS;
    }

    public final String getRECEIVER_NAME() {
        return RECEIVER_NAME;
    }

    public final String getSECURITY_QUESTION() {
        return SECURITY_QUESTION;
    }

    public final String getSECURITY_ANSWER() {
        return SECURITY_ANSWER;
    }

    public final String getCARD_NUMBER() {
        return CARD_NUMBER;
    }

    public final String getCLIENT_ID() {
        return CLIENT_ID;
    }

    public final String getTAG_ACCOUNT() {
        return TAG_ACCOUNT;
    }

    public final String getTAG_CREDIT_CARD() {
        return TAG_CREDIT_CARD;
    }

    public final String getNAME() {
        return NAME;
    }

    public final String getDATE_OF_BIRTH() {
        return DATE_OF_BIRTH;
    }

    public final int getTAG_RERISTRATION_TYPE() {
        return TAG_RERISTRATION_TYPE;
    }

    public final int getNORMAL_RERISTRATION_TYPE() {
        return NORMAL_RERISTRATION_TYPE;
    }

    @NotNull
    public final ArrayList<FundTransferType> getTrasferTypeList() {
        return trasferTypeList;
    }

    /**
     * Stores the caller's list reference instead of copying its entries, so later changes to that
     * list show up in lookups. The Kotlin check throws on null, so the lookups never iterate a
     * null list.
     */
    public final void setTrasferTypeList(@NotNull ArrayList<FundTransferType> trasferTypeList) {
        Intrinsics.checkParameterIsNotNull(trasferTypeList, "<set-?>");
        AppHelper.trasferTypeList = trasferTypeList;
    }

    @NotNull
    public final ArrayList<BillPayTypeItem> getBillsPayTypeList() {
        return billsPayTypeList;
    }

    public final void setBillsPayTypeList(@NotNull ArrayList<BillPayTypeItem> billsPayTypeList) {
        Intrinsics.checkParameterIsNotNull(billsPayTypeList, "<set-?>");
        AppHelper.billsPayTypeList = billsPayTypeList;
    }

    /**
     * Linear scan in list order that returns the itemRef of the first entry whose categoryId
     * matches, or 0 when the list is empty or nothing matches. Example: with entries (categoryId
     * 3, itemRef 12) and (5, 20), 5 gives 20 and 7 gives 0; with two entries for 5, the earlier
     * one wins. A result of 0 looks the same as a match whose itemRef is 0.
     */
    public static int getItemRefFromCategoryId(int categoryId) {
        Iterator<FundTransferType> iterator = trasferTypeList.iterator();

        FundTransferType fundTransferType;
        // hasNext is checked at the top of every pass, so the loop either returns 0 once the
        // iterator runs out or falls through as soon as the while condition sees a matching
        // categoryId.
        do {
            if (!iterator.hasNext()) {
                return 0;
            }

            fundTransferType = iterator.next();
        } while(fundTransferType.getCategoryId() != categoryId);

        return fundTransferType.getItemRef();
    }

    /**
     * Same first-match scan as getItemRefFromCategoryId, but over billsPayTypeList and reached
     * through INSTANCE because it is not static; an empty list or no match also gives 0.
     */
    public final int getBillsPayItemRefFromCategoryId(int categoryId) {
        Iterator<BillPayTypeItem> iterator = billsPayTypeList.iterator();

        BillPayTypeItem billPayTypeItem;
        do {
            if (!iterator.hasNext()) {
                return 0;
            }

            billPayTypeItem = iterator.next();
        } while(billPayTypeItem.getCategoryId() != categoryId);

        return billPayTypeItem.getItemRef();
    }

    public final int getFORCE_PASSWORD() {
        return FORCE_PASSWORD;
    }

    public final int getACTIVE() {
        return ACTIVE;
    }

    public final int getPASSWORD_EXPIRED() {
        return PASSWORD_EXPIRED;
    }

    public final int getLEGACY_MIGRATION() {
        return LEGACY_MIGRATION;
    }

    public final int getMIGRATION() {
        return MIGRATION;
    }

    public final int getACCOUNT_LOCKED() {
        return ACCOUNT_LOCKED;
    }

    @NotNull
    public final String getDeviceVersion(){
        // Build.VERSION.RELEASE is the user-visible OS release string. The check after it throws
        // if the string is null, so callers always receive a non-null value.
        String deviceOs = Build.VERSION.RELEASE;
        Intrinsics.checkExpressionValueIsNotNull(deviceOs, "deviceOs");
        return deviceOs;

    }





    /**
     * An empty sequence returns false without running the pattern. Otherwise matches() requires
     * the whole text, not just part of it, to fit Patterns.EMAIL_ADDRESS, so leading or trailing
     * spaces make it fail. A null target throws from the Kotlin check.
     */
    public static boolean isValidEmail(@NotNull CharSequence target) {
        Intrinsics.checkParameterIsNotNull(target, "target");
        return !TextUtils.isEmpty(target)?Patterns.EMAIL_ADDRESS.matcher(target).matches():false;

    }
    /**
     * HAS_ACCOUNT and HAS_CARD start false and change only through their setters or direct
     * assignment; as statics they are shared by all callers for the life of the process.
     */
    public static boolean HAS_ACCOUNT;
    public final boolean getHAS_ACCOUNT() {
        return HAS_ACCOUNT;
    }

    public final void setHAS_ACCOUNT(boolean hasAccount) {
        HAS_ACCOUNT = hasAccount;
    }

    public static boolean HAS_CARD;
    public final boolean getHAS_CARD() {
        return HAS_CARD;
    }

    public final void setHAS_CARD(boolean hasCard) {
        HAS_CARD = hasCard;
    }



    // 16 = FLAG_NOT_TOUCHABLE
    public final void disbleTouch(@NotNull Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        // Passing the same value as the mask sets only that bit and leaves the window's other
        // flags unchanged; nothing in this class clears it again.
        activity.getWindow().setFlags(16, 16);
    }

    @NotNull
    public final String getFileExt(@NotNull String fileName) {
        Intrinsics.checkParameterIsNotNull(fileName, "fileName");
        byte startIndex = 1;
        // lastIndexOf finds the last dot, and adding 1 starts the extension just after it.
        // Example: "report.pdf" gives 6 + 1 = 7 and returns "pdf"; "a.tar.gz" returns "gz"; a name
        // ending in a dot returns an empty string; with no dot, -1 + 1 = 0, so the whole name
        // comes back.
        int extStart = fileName.lastIndexOf(".") + startIndex;
        String extension = fileName.substring(extStart, fileName.length());
        Intrinsics.checkExpressionValueIsNotNull(extension, "(this as java.lang.Strin…ing(startIndex, endIndex)");
        return extension;

    }

    /**
     * Returns the current value of the mutable dr_key field, initially "D"; getCr_key does the
     * same for cr_key, initially "C".
     */
    public final String getDr_key() {
        return dr_key;
    }

    public final String getCr_key() {
        return cr_key;
    }

    public final String getID() {
        return ID;
    }

    public final String getITEM_REF() {
        return ITEM_REF;
    }
}
