/*
 * Carries a term deposit's details, read through TermDepositDetailsBaseResponse.
 */
package com.belronex.models;

import java.io.Serializable;

/**
 * One term deposit account as the details request returns it; every value is shown as text.
 */
public class TermDepositDetailsModel implements Serializable {
    /**
     * With getters only, these fields can be set just by something that writes fields directly, as
     * Gson does when it reads the enclosing reply. Any key the reply leaves out stays null.
     */
    private String accountTitle;
    private String accountStatus;
    private String accountType;
    private String accountCurrency;
    private String branchCode;
    private String branchName;
    private String accountOpenDate;
    /**
     * outstandingBalance is text like every other field here, so parse it before doing any
     * arithmetic.
     */
    private String outstandingBalance;

    public String getAccountTitle() {
        return accountTitle;
    }

    public String getAccountStatus() {
        return accountStatus;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getAccountCurrency() {
        return accountCurrency;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getAccountOpenDate() {
        return accountOpenDate;
    }

    public String getOutstandingBalance() {
        return outstandingBalance;
    }
}
