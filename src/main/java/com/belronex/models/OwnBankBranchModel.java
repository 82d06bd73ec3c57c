/*
 * Holds a branch's name, address and code as three Strings that start empty, so an unset field
 * reads as empty rather than null. The getters and setters pass values straight through with no
 * checks.
 */
package com.belronex.models;

import java.io.Serializable;

/**
 * A branch of the bank a card can be delivered to.
 */
public class OwnBankBranchModel implements Serializable {
    private String branchName = "";
    private String address = "";
    private String branchCode = "";

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }
}
