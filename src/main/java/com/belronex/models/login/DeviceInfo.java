/*
 * Describes the client device and app for a login or logout request, held by both LoginRequest and
 * LogoutRequest. It has setters only and every field starts null, so any value left unset stays
 * null.
 */
package com.belronex.models.login;

import java.io.Serializable;

public class DeviceInfo implements Serializable {
    private String appLanguage;
    private String platformVersion;
    private String deviceIdentifier;
    private String platformInfo;
    private String appVersion;

    public void setAppLanguage(String appLanguage) {
        this.appLanguage = appLanguage;
    }

    public void setPlatformVersion(String platformVersion) {
        this.platformVersion = platformVersion;
    }

    public void setDeviceIdentifier(String deviceIdentifier) {
        this.deviceIdentifier = deviceIdentifier;
    }

    public void setPlatformInfo(String platformInfo) {
        this.platformInfo = platformInfo;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
