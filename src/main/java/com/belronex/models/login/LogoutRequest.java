/*
 * Logout request body pairing the session token with the DeviceInfo of the app signing out.
 */
package com.belronex.models.login;

public class LogoutRequest {
    private DeviceInfo deviceInfo;
    private String token;

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
