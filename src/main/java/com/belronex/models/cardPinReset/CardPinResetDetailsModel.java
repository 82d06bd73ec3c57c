/*
 * Holds a card PIN reset request as nine fields with plain accessors, all starting empty. It keeps
 * two card numbers, cardNumber and unmaskedCardNumber, each with its own setter. Nothing derives
 * one from the other or checks that they name the same card. The review rows in detailsList are
 * built apart from all of these, so editing a field later leaves the rows unchanged.
 */
package com.belronex.models.cardPinReset;

import com.belronex.models.DetailsModel;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A card PIN reset request on its way from the form through review and OTP.
 */
public class CardPinResetDetailsModel implements Serializable {
    private ArrayList<DetailsModel> detailsList = new ArrayList<>();
    private String cardNumber = "";
    private String title = "";
    /**
     * Kept as a String, so a PIN with leading zeros keeps them, and nothing here checks its length
     * or digits.
     */
    private String newPIN = "";
    /**
     * Text only, with no date format fixed or checked here.
     */
    private String expireDate = "";
    private String remarks = "";
    private String unmaskedCardNumber = "";
    private String twoFactorSessionId = "";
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

    public String getNewPIN() {
        return newPIN;
    }

    public void setNewPIN(String newPIN) {
        this.newPIN = newPIN;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getUnmaskedCardNumber() {
        return unmaskedCardNumber;
    }

    public void setUnmaskedCardNumber(String unmaskedCardNumber) {
        this.unmaskedCardNumber = unmaskedCardNumber;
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
