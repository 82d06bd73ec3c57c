/*
 * Body of tag/otp; unlike RSATokenRequest it also carries a tracking number and is Serializable.
 */
package com.belronex.models.twofactor;

import java.io.Serializable;

/**
 * Asks for the OTP of a tag-account/card request: the channel (1 SMS, 2 email, 3 both) and the
 * tracking number the number check returned.
 */
public class TagRSATokenRequest implements Serializable {
    private int tokenResponseType;
    /**
     * Empty until setTrackingNo stores the number; the channel code likewise stays 0 until set.
     */
    private String trackingNo = "";

    public int getTokenResponseType() {
        return tokenResponseType;
    }

    public void setTokenResponseType(int tokenResponseType) {
        this.tokenResponseType = tokenResponseType;
    }

    public String getTrackingNo() {
        return trackingNo;
    }

    public void setTrackingNo(String trackingNo) {
        this.trackingNo = trackingNo;
    }
}
