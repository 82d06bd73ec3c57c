/*
 * Reply to an account or card number check: the cbNumber and clientId found, a registration type
 * code and a tracking number. Fields sit beside BaseResponse's own with no defaults, so missing
 * strings are null.
 */
package com.belronex.models.responsePojo;


public class AccountOrCardNumberValidationResponse extends BaseResponse {
    private String cbNumber;
    private String clientId;
    /**
     * A bare int; it reads 0 when absent, so 0 also stands for unset.
     */
    private int registrationType;
    private String trackingNo;

    public String getCbNumber() {
        return cbNumber;
    }

    public void setCbNumber(String cbNumber) {
        this.cbNumber = cbNumber;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public int getRegistrationType() {
        return registrationType;
    }

    public void setRegistrationType(int registrationType) {
        this.registrationType = registrationType;
    }

    public String getTrackingNo() {
        return trackingNo;
    }

    public void setTrackingNo(String trackingNo) {
        this.trackingNo = trackingNo;
    }
}
