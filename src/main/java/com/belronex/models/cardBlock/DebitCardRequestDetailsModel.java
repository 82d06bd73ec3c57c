/*
 * Holds a debit card request as six fields with plain accessors, all starting empty. The account
 * number and branch code are strings, so leading zeros survive, and nothing checks that the branch
 * matches the account. The review rows in detailsList are kept apart from these fields, so editing
 * them later leaves the rows unchanged.
 */
package com.belronex.models.cardBlock;

import com.belronex.models.DetailsModel;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A debit card request on its way from the form through review and OTP.
 */
public class DebitCardRequestDetailsModel implements Serializable {
    private String title = "";
    private ArrayList<DetailsModel> detailsList = new ArrayList<>();
    private String accountNumber = "";
    private String branchCode = "";
    private String twoFactorSessionId = "";
    /**
     * Starts empty, like twoFactorSessionId, so both read as empty strings until they are set.
     */
    private String passCode = "";

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<DetailsModel> getDetailsList() {
        return detailsList;
    }

    public void setDetailsList(ArrayList<DetailsModel> detailsList) {
        this.detailsList = detailsList;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getTwoFactorSessionId() {
        return twoFactorSessionId;
    }

    public void setTwoFactorSessionId(String twoFactorSessionId) {
        this.twoFactorSessionId = twoFactorSessionId;
    }

    public String getPassCode() {
        return passCode;
    }

    public void setPassCode(String passCode) {
        this.passCode = passCode;
    }
}
