/*
 * Holds one loan's account, branch, customer and repayment details as a flat set of fields, each
 * with a plain getter and setter that neither checks nor converts values. It extends BaseResponse,
 * so a single instance carries whatever that base type holds together with these loan fields.
 * Amounts and rates are doubles and the paid and remaining installment counts are ints. Most
 * dates, the tenor and the overdue installment count are Strings kept exactly as given, and only
 * startDate is a Date. No field is derived from another, so each must be filled from its source on
 * its own.
 */
package com.belronex.models;

import com.belronex.models.responsePojo.BaseResponse;
import java.util.Date;

/**
 * Has only the implicit no-argument constructor, so a new instance has every field at its Java
 * default until setters or a deserializer fill it.
 */
public class LoanDetailsModel extends BaseResponse {
    /**
     * Every String field starts null, so a value absent from the source stays null, and callers
     * that read it for display must allow for that.
     */
    private String currency;
    private String loanNumber;
    /**
     * Dates in this class are Strings, except startDate. No parsing happens here, so their format
     * is whatever the setter was given, and comparing them as text does not in general order them
     * by date.
     */
    private String openingDate;
    private String status;
    private String title;
    private String type;
    private String typeDesc;
    private String address;
    private String branchCode;
    private String branchMonemonic;
    private String branchName;
    private String customerName;
    private String customerNumber;
    private String customerType;
    private String customerTypeDesc;
    /**
     * Every double field starts at 0.0, so an amount absent from the source reads as zero, the
     * same as a real zero balance.
     */
    private double ledgerBalance;
    private String loanCalculationBasis;
    private String loanCapitalizeInterest;
    private String loanRepaymentMethod;
    private String loanStatus;
    private String maturityDate;
    /**
     * Stored apart from ledgerBalance and from the overdue fields. None is computed from another,
     * so a change to one does not update the rest.
     */
    private double outstandingBalance;
    private double principleAmount;
    /**
     * Both rate and interestRate are kept, and nothing here links them, so each getter returns
     * only what its own setter stored.
     */
    private double rate;
    private String tenor;
    /**
     * totalOverDue and overdueAmount are two separate fields with no relation enforced here, so a
     * caller must pick the one its source fills.
     */
    private double totalOverDue;
    private double sanctionedLoanAmount;
    private double disbursedLoanAmount;
    private double interestRate;
    private double lastPaymentFeeRate;
    private double installmentAmount;
    private Date startDate;
    private double overdueAmount;
    /**
     * The int counts start at 0 and are independent. Nothing here checks that noOfInstallmentPaid
     * plus remainingInstallment stays constant, or that either is non-negative.
     */
    private int noOfInstallmentPaid;
    private int remainingInstallment;
    private String nextInstallmentDate;
    /**
     * Unlike the int installment counts, this count is a String, so a caller needing a number must
     * parse it and handle a null or non-numeric value.
     */
    private String noOfOverDeuInstallment;

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getLoanNumber() {
        return loanNumber;
    }

    public void setLoanNumber(String loanNumber) {
        this.loanNumber = loanNumber;
    }

    public String getOpeningDate() {
        return openingDate;
    }

    public void setOpeningDate(String openingDate) {
        this.openingDate = openingDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    public void setTypeDesc(String typeDesc) {
        this.typeDesc = typeDesc;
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

    public String getBranchMonemonic() {
        return branchMonemonic;
    }

    public void setBranchMonemonic(String branchMonemonic) {
        this.branchMonemonic = branchMonemonic;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerNumber() {
        return customerNumber;
    }

    public void setCustomerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public String getCustomerTypeDesc() {
        return customerTypeDesc;
    }

    public void setCustomerTypeDesc(String customerTypeDesc) {
        this.customerTypeDesc = customerTypeDesc;
    }

    public double getLedgerBalance() {
        return ledgerBalance;
    }

    /**
     * Setters accept any double, including negative, NaN or infinite values, because nothing here
     * range-checks amounts.
     */
    public void setLedgerBalance(double ledgerBalance) {
        this.ledgerBalance = ledgerBalance;
    }

    public String getLoanCalculationBasis() {
        return loanCalculationBasis;
    }

    public void setLoanCalculationBasis(String loanCalculationBasis) {
        this.loanCalculationBasis = loanCalculationBasis;
    }

    public String getLoanCapitalizeInterest() {
        return loanCapitalizeInterest;
    }

    public void setLoanCapitalizeInterest(String loanCapitalizeInterest) {
        this.loanCapitalizeInterest = loanCapitalizeInterest;
    }

    public String getLoanRepaymentMethod() {
        return loanRepaymentMethod;
    }

    public void setLoanRepaymentMethod(String loanRepaymentMethod) {
        this.loanRepaymentMethod = loanRepaymentMethod;
    }

    public String getLoanStatus() {
        return loanStatus;
    }

    public void setLoanStatus(String loanStatus) {
        this.loanStatus = loanStatus;
    }

    public String getMaturityDate() {
        return maturityDate;
    }

    public void setMaturityDate(String maturityDate) {
        this.maturityDate = maturityDate;
    }

    public double getOutstandingBalance() {
        return outstandingBalance;
    }

    public void setOutstandingBalance(double outstandingBalance) {
        this.outstandingBalance = outstandingBalance;
    }

    public double getPrincipleAmount() {
        return principleAmount;
    }

    public void setPrincipleAmount(double principleAmount) {
        this.principleAmount = principleAmount;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public String getTenor() {
        return tenor;
    }

    public void setTenor(String tenor) {
        this.tenor = tenor;
    }

    public double getTotalOverDue() {
        return totalOverDue;
    }

    public void setTotalOverDue(double totalOverDue) {
        this.totalOverDue = totalOverDue;
    }

    public double getSanctionedLoanAmount() {
        return sanctionedLoanAmount;
    }

    public void setSanctionedLoanAmount(double sanctionedLoanAmount) {
        this.sanctionedLoanAmount = sanctionedLoanAmount;
    }

    public double getDisbursedLoanAmount() {
        return disbursedLoanAmount;
    }

    public void setDisbursedLoanAmount(double disbursedLoanAmount) {
        this.disbursedLoanAmount = disbursedLoanAmount;
    }

    public double getInterestRate() {
        return interestRate;
    }

    public void setInterestRate(double interestRate) {
        this.interestRate = interestRate;
    }

    public double getLastPaymentFeeRate() {
        return lastPaymentFeeRate;
    }

    public void setLastPaymentFeeRate(double lastPaymentFeeRate) {
        this.lastPaymentFeeRate = lastPaymentFeeRate;
    }

    public double getInstallmentAmount() {
        return installmentAmount;
    }

    public void setInstallmentAmount(double installmentAmount) {
        this.installmentAmount = installmentAmount;
    }

    /**
     * Returns the stored Date object, not a copy, so a caller that changes it changes this loan's
     * start date too.
     */
    public Date getStartDate() {
        return startDate;
    }

    /**
     * Keeps a reference to the given Date, so later changes to it by the caller show here; null is
     * accepted as well.
     */
    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public double getOverdueAmount() {
        return overdueAmount;
    }

    public void setOverdueAmount(double overdueAmount) {
        this.overdueAmount = overdueAmount;
    }

    public int getNoOfInstallmentPaid() {
        return noOfInstallmentPaid;
    }

    public void setNoOfInstallmentPaid(int noOfInstallmentPaid) {
        this.noOfInstallmentPaid = noOfInstallmentPaid;
    }

    public int getRemainingInstallment() {
        return remainingInstallment;
    }

    public void setRemainingInstallment(int remainingInstallment) {
        this.remainingInstallment = remainingInstallment;
    }

    public String getNextInstallmentDate() {
        return nextInstallmentDate;
    }

    public void setNextInstallmentDate(String nextInstallmentDate) {
        this.nextInstallmentDate = nextInstallmentDate;
    }

    public String getNoOfOverDeuInstallment() {
        return noOfOverDeuInstallment;
    }

    public void setNoOfOverDeuInstallment(String noOfOverDeuInstallment) {
        this.noOfOverDeuInstallment = noOfOverDeuInstallment;
    }
}
