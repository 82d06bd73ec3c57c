/*
 * Carries the prefill for the loan request form: three profile strings and the offered loan types,
 * each a DataSource. Every field starts non-null (empty strings, an empty list), so a fresh object
 * shows blanks instead of failing.
 */
package com.belronex.models.loanRequest;

import com.belronex.models.DataSource;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What the loan request form shows before the customer types: name, mobile and e-mail from
 * the profile and the loan types offered.
 */
public class LoanRequestItem implements Serializable {
    private String name = "";
    private String mobile = "";
    private String email = "";
    /**
     * The getter returns this same list, not a copy, so adding to the returned list changes the
     * object.
     */
    private ArrayList<DataSource> loanTypeList = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public ArrayList<DataSource> getLoanTypeList() {
        return loanTypeList;
    }

    public void setLoanTypeList(ArrayList<DataSource> loanTypeList) {
        this.loanTypeList = loanTypeList;
    }
}
