/*
 * Bundles a new mobile PIN with the device details, the current mobile token and the OTP session
 * id and passcode into one Serializable request object. String fields start empty rather than
 * null, so an unset value is sent or read as an empty string. Only deviceInfo starts null, and
 * tokenType starts at 0.
 */
package com.belronex.models;

import com.belronex.models.login.DeviceInfo;
import java.io.Serializable;

/**
 * A new mobile sign-in PIN for this device, sent with the OTP that confirms it.
 */
public class MobilePinResetRequest implements Serializable {
    private String mobilePin = "";
    private DeviceInfo deviceInfo;
    private String mobileToken = "";
    private int tokenType;
    private String twoFactorSessionId = "";
    private String passCode = "";

    public String getMobilePin() {
        return mobilePin;
    }

    public void setMobilePin(String mobilePin) {
        this.mobilePin = mobilePin;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public String getMobileToken() {
        return mobileToken;
    }

    public void setMobileToken(String mobileToken) {
        this.mobileToken = mobileToken;
    }

    public int getTokenType() {
        return tokenType;
    }

    /**
     * Takes any int, because nothing here limits it to known token types.
     */
    public void setTokenType(int tokenType) {
        this.tokenType = tokenType;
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
