/*
 * Holds one row of a loan repayment schedule: its number, its due date and the amounts due,
 * overdue and settled, each behind a plain getter and setter. Every amount is kept as a String
 * exactly as set, so nothing here adds, rounds or formats them, and a caller doing arithmetic must
 * parse each one first. Because the class is Serializable, rows can be written out and read back
 * whole.
 */
package com.belronex.models;

import java.io.Serializable;

public class LoanRepaymentStatementModel implements Serializable {
    /**
     * The only numeric field, so it reads 0 while unset, whereas every String field reads null.
     */
    private int scheduleNumber;
    private String scheduleDueDate;
    /**
     * Amounts are separate Strings and none is derived from another here, so changing one leaves
     * totalDue and totalOverdue as they were.
     */
    private String emiAmount;
    private String dueAmount;
    private String principal;
    private String totalDue;
    private String overdueInterest;
    private String totalOverdue;
    private String settledAmount;

    public int getScheduleNumber() {
        return scheduleNumber;
    }

    public void setScheduleNumber(int scheduleNumber) {
        this.scheduleNumber = scheduleNumber;
    }

    public String getScheduleDueDate() {
        return scheduleDueDate;
    }

    public void setScheduleDueDate(String scheduleDueDate) {
        this.scheduleDueDate = scheduleDueDate;
    }

    public String getEmiAmount() {
        return emiAmount;
    }

    public void setEmiAmount(String emiAmount) {
        this.emiAmount = emiAmount;
    }

    public String getDueAmount() {
        return dueAmount;
    }

    public void setDueAmount(String dueAmount) {
        this.dueAmount = dueAmount;
    }

    public String getPrincipal() {
        return principal;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
    }

    public String getTotalDue() {
        return totalDue;
    }

    public void setTotalDue(String totalDue) {
        this.totalDue = totalDue;
    }

    public String getOverdueInterest() {
        return overdueInterest;
    }

    public void setOverdueInterest(String overdueInterest) {
        this.overdueInterest = overdueInterest;
    }

    public String getTotalOverdue() {
        return totalOverdue;
    }

    public void setTotalOverdue(String totalOverdue) {
        this.totalOverdue = totalOverdue;
    }

    public String getSettledAmount() {
        return settledAmount;
    }

    public void setSettledAmount(String settledAmount) {
        this.settledAmount = settledAmount;
    }
}
