/*
 * Payload of OnDemandTokenResponse. tfSessionId starts empty and tfTokenStatus at 0, so a reply
 * without these fields leaves "" and 0 rather than null.
 */
package com.belronex.models.twofactor;

/**
 * The two-factor session a sent token belongs to.
 */
public class OnDemandTokenItem {
    private String tfSessionId = "";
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
