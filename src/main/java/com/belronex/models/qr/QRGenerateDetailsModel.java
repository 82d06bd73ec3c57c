/*
 * Extends the generate request with what the screens show around it: a category name, the detail
 * rows, and the server's generated QR. All added fields start empty, so the result fields read
 * blank until filled.
 */
package com.belronex.models.qr;

import com.belronex.models.DetailsModel;
import java.util.ArrayList;

/**
 * A QR on its way through details, OTP and the result: the request plus the rows shown and the generated QR.
 */
public class QRGenerateDetailsModel extends QRGenerateRequest {
    private String categoryName = "";
    /**
     * The getter returns this same list, so rows added through it go straight into the object.
     */
    private ArrayList<DetailsModel> detailsList = new ArrayList<>();
    /**
     * These three match QRGenerateItems in name and type, so a result copies across field by
     * field. If this object is serialized where a plain QRGenerateRequest is expected, these extra
     * fields go along too.
     */
    private String qrId = "";
    private String generatedQR = "";
    private String expireDateTime = "";

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public ArrayList<DetailsModel> getDetailsList() {
        return detailsList;
    }

    public void setDetailsList(ArrayList<DetailsModel> detailsList) {
        this.detailsList = detailsList;
    }

    public String getQrId() {
        return qrId;
    }

    public void setQrId(String qrId) {
        this.qrId = qrId;
    }

    public String getGeneratedQR() {
        return generatedQR;
    }

    public void setGeneratedQR(String generatedQR) {
        this.generatedQR = generatedQR;
    }

    public String getExpireDateTime() {
        return expireDateTime;
    }

    public void setExpireDateTime(String expireDateTime) {
        this.expireDateTime = expireDateTime;
    }
}
