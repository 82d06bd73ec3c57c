/*
 * Two-factor session id and token status, nested as items inside OtpRequestBaseResponse; as a
 * BaseResponse itself it also carries its own code and messages besides the outer ones.
 */
package com.belronex.models.responsePojo;


public class OtpRequestResponse extends BaseResponse {
    private String tfSessionId;
    private int tfTokenStatus;

    public String getTfSessionId() {
        return tfSessionId;
    }

    public void setTfSessionId(String tfSessionId) {
        this.tfSessionId = tfSessionId;
    }

    public int getTfTokenStatus() {
        return tfTokenStatus;
    }

    public void setTfTokenStatus(int tfTokenStatus) {
        this.tfTokenStatus = tfTokenStatus;
    }
}
