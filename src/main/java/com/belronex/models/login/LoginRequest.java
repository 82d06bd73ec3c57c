/*
 * Login request body combining user name, password, client IP address and a DeviceInfo. All four
 * fields start null and have setters only, so none can be read back from the object.
 */
package com.belronex.models.login;

public class LoginRequest {
    private DeviceInfo deviceInfo;
    private String userName;
    private String password;
    private String ipAddress;

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }
}
