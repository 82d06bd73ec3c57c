/*
 * Carries the device details, the mobile token and the old and new PIN for one PIN change, through
 * plain setters and getters. Every field starts null, and nothing checks that the two PINs differ
 * or are filled, so any field not set stays null.
 */
package com.belronex.models;

import com.belronex.models.login.DeviceInfo;

import java.io.Serializable;

/**
 * A sign-in PIN change: the old and new PIN of this device's mobile token.
 */
public class PinChangeModel implements Serializable {
    private DeviceInfo deviceInfo;
    /**
     * Held as a String, so leading zeros in a PIN are kept.
     */
    private String newPinNumber;
    private String oldPinNumber;
    private String mobileToken;

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public String getNewPinNumber() {
        return newPinNumber;
    }

    public void setNewPinNumber(String newPinNumber) {
        this.newPinNumber = newPinNumber;
    }

    public String getOldPinNumber() {
        return oldPinNumber;
    }

    public void setOldPinNumber(String oldPinNumber) {
        this.oldPinNumber = oldPinNumber;
    }

    public String getMobileToken() {
        return mobileToken;
    }

    public void setMobileToken(String mobileToken) {
        this.mobileToken = mobileToken;
    }
}
