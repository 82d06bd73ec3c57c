/*
 * The customer profile as six strings. All start as empty strings, so a fresh object reads blank
 * rather than null; the setters accept null, and after such a call a getter returns null.
 */
package com.belronex.models.profile;

import java.io.Serializable;

/**
 * The signed-in customer's profile as the server sends it; customerLogo is the photo in Base64.
 */
public class CustomerProfileModel implements Serializable {
    private String customerName = "";
    private String mobileNo = "";
    private String customerNumber = "";
    private String emailAddress = "";
    /**
     * Kept as the server's text; nothing here parses the date or checks its format.
     */
    private String dateOfBirth = "";
    /**
     * Base64 text, not bytes: decode it before showing it. The empty default decodes to zero
     * bytes, so test for empty before building an image.
     */
    private String customerLogo = "";

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getCustomerNumber() {
        return customerNumber;
    }

    public void setCustomerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getCustomerLogo() {
        return customerLogo;
    }

    public void setCustomerLogo(String customerLogo) {
        this.customerLogo = customerLogo;
    }
}
