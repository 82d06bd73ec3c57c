/*
 * The OTP pair for a two-factor check, the entered code and its session id. Both start as empty
 * strings; QRGenerateRequest creates one by default.
 */
package com.belronex.models.qr;

import java.io.Serializable;

public class DualVerification implements Serializable {
    private String passCode = "";
    private String twoFactorSessionId = "";

    public String getPassCode() {
        return passCode;
    }

    public void setPassCode(String passCode) {
        this.passCode = passCode;
    }

    public String getTwoFactorSessionId() {
        return twoFactorSessionId;
    }

    public void setTwoFactorSessionId(String twoFactorSessionId) {
        this.twoFactorSessionId = twoFactorSessionId;
    }
}
