/*
 * Carries a mobile token, device info and token type; it has only setters, mobileToken and
 * deviceInfo start as null and tokenType at 0.
 */
package com.belronex.models;

import com.belronex.models.login.DeviceInfo;

public class FingerLoginRequest {
    private String mobileToken;
    private DeviceInfo deviceInfo;
    private int tokenType;

    public void setMobileToken(String mobileToken) {
        this.mobileToken = mobileToken;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setTokenType(int tokenType) {
        this.tokenType = tokenType;
    }
}
