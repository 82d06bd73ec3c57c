/*
 * Holds one insurance bill payment record as a plain data holder. Each of its nine private fields
 * is read and written only through its own getter and setter, with no checks, defaults or links
 * between fields. Because the class is Serializable, a whole record can be written out and read
 * back as one object, since String and Date values serialize too.
 */
package com.belronex.models;

import java.io.Serializable;
import java.util.Date;

public class InsuranceBillPayHistoryModel implements Serializable {
    private String accountFrom;
    private String accountTo;
    /**
     * Stays 0.0 until set, so an unset total reads the same as a real zero payment.
     */
    private double grantTotal;
    private String policyHolderName;
    /**
     * Kept as an int, unlike the String reference and account fields, and it reads 0 while unset.
     */
    private int policyNumber;
    private String policyType;
    private Date transactionDate;
    private String referenceNumber;
    private String transactionStatus;

    public String getAccountFrom() {
        return accountFrom;
    }

    public void setAccountFrom(String accountFrom) {
        this.accountFrom = accountFrom;
    }

    public String getAccountTo() {
        return accountTo;
    }

    public void setAccountTo(String accountTo) {
        this.accountTo = accountTo;
    }

    public double getGrantTotal() {
        return grantTotal;
    }

    public void setGrantTotal(double grantTotal) {
        this.grantTotal = grantTotal;
    }

    public String getPolicyHolderName() {
        return policyHolderName;
    }

    public void setPolicyHolderName(String policyHolderName) {
        this.policyHolderName = policyHolderName;
    }

    public int getPolicyNumber() {
        return policyNumber;
    }

    public void setPolicyNumber(int policyNumber) {
        this.policyNumber = policyNumber;
    }

    public String getPolicyType() {
        return policyType;
    }

    public void setPolicyType(String policyType) {
        this.policyType = policyType;
    }

    /**
     * Returns the stored Date itself, not a copy, so changes a caller makes to it show in this
     * record.
     */
    public Date getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(Date transactionDate) {
        this.transactionDate = transactionDate;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public String getTransactionStatus() {
        return transactionStatus;
    }

    public void setTransactionStatus(String transactionStatus) {
        this.transactionStatus = transactionStatus;
    }
}
