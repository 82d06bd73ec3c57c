/*
 * Holds a card activation request as five fields with plain accessors, all starting empty. The
 * DetailsModel rows in detailsList are kept apart from cardNumber and title, so changing those
 * strings after the rows are built leaves review showing the old values. Java serialization writes
 * the rows too, so DetailsModel must be Serializable.
 */
package com.belronex.models.cardActivationRequest;

import com.belronex.models.DetailsModel;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A card activation request on its way from the form through review and OTP.
 */
public class CardActivationDetailsModel implements Serializable {
    private ArrayList<DetailsModel> detailsList = new ArrayList<>();
    private String cardNumber = "";
    private String title = "";
    private String twoFactorSessionId = "";
    /**
     * Starts empty, as twoFactorSessionId does, and nothing here checks its length or digits.
     */
    private String passCode = "";

    public ArrayList<DetailsModel> getDetailsList() {
        return detailsList;
    }

    public void setDetailsList(ArrayList<DetailsModel> detailsList) {
        this.detailsList = detailsList;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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
