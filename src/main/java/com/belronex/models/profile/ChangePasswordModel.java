/*
 * Request body for a password change: user name, old and new password and client IP, plus the OTP
 * session and code. Only the OTP pair has getters; the other four are write-only. All six fields
 * start null.
 */
package com.belronex.models.profile;

import java.io.Serializable;

public class ChangePasswordModel implements Serializable {
    /**
     * Nothing here checks any value; each field holds whatever its setter passes, null included.
     */
    private String ipAddress;
    private String oldPassword;
    private String newPassword;
    private String userName;
    // Profile and forgotten password: the OTP that confirms the change, and its session.
    private String twoFactorSessionId;
    private String passCode;

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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
