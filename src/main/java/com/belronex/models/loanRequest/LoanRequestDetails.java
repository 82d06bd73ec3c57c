/*
 * Holds a loan request as a mutable bean with plain accessors. displayHashMap is a LinkedHashMap,
 * so its rows come back in the order they were put. Putting a label that is already there replaces
 * its value but keeps its first position: putting Amount, Tenure, then Amount again still lists
 * Amount first. The numeric fields default to 0 with no range checks, and the display rows are
 * kept apart from them, so changing loanAmount does not update the shown amount.
 */
package com.belronex.models.loanRequest;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * A loan request: the typed values that are sent, the rows shown on the confirmation and
 * success screens (label to value, in display order), and the OTP session and code.
 */
public class LoanRequestDetails implements Serializable {
    private LinkedHashMap<String, String> displayHashMap = new LinkedHashMap<>();
    /**
     * Defaults to 0 when setLoanType is never called, and no set of valid codes is checked here.
     */
    private int loanType;
    private double loanAmount;
    private int tenure;
    private double monthlyIncome;
    private String salaryDisbursementBank = "";
    private String twoFactorSessionId = "";
    private String passCode = "";

    public LinkedHashMap<String, String> getDisplayHashMap() {
        return displayHashMap;
    }

    public void setDisplayHashMap(LinkedHashMap<String, String> displayHashMap) {
        this.displayHashMap = displayHashMap;
    }

    public int getLoanType() {
        return loanType;
    }

    public void setLoanType(int loanType) {
        this.loanType = loanType;
    }

    public double getLoanAmount() {
        return loanAmount;
    }

    public void setLoanAmount(double loanAmount) {
        this.loanAmount = loanAmount;
    }

    public int getTenure() {
        return tenure;
    }

    public void setTenure(int tenure) {
        this.tenure = tenure;
    }

    public double getMonthlyIncome() {
        return monthlyIncome;
    }

    public void setMonthlyIncome(double monthlyIncome) {
        this.monthlyIncome = monthlyIncome;
    }

    public String getSalaryDisbursementBank() {
        return salaryDisbursementBank;
    }

    public void setSalaryDisbursementBank(String salaryDisbursementBank) {
        this.salaryDisbursementBank = salaryDisbursementBank;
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
