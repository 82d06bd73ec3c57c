/*
 * Holds a credit card request as eight fields with plain accessors, all starting empty. The
 * applicant's name, email, date of birth and mobile are strings kept exactly as set, with no
 * format checks. The review rows in detailsList are built apart from them, so editing a field
 * later leaves the rows unchanged. Java serialization writes the rows too, so DetailsModel must be
 * Serializable.
 */
package com.belronex.models.cardBlock;

import com.belronex.models.DetailsModel;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A credit card request on its way from the form through review and OTP.
 */
public class CreditCardRequestDetailsModel implements Serializable {
    private String title = "";
    private ArrayList<DetailsModel> detailsList = new ArrayList<>();
    private String name = "";
    private String email = "";
    /**
     * Text only, with no date format fixed here, so whatever layout the form uses is what gets
     * stored.
     */
    private String dob = "";
    private String mobile = "";
    private String twoFactorSessionId = "";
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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
