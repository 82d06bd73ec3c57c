/*
 * Body of transfer/token, profile/token and more/token; the channel code stays 0, outside the
 * listed values, until set.
 */
package com.belronex.models.twofactor;

/**
 * Asks the server to send a one-time token: 1 SMS, 2 e-mail, 3 both.
 */
public class RSATokenRequest {
    private int tokenResponseType;

    public int getTokenResponseType() {
        return tokenResponseType;
    }

    public void setTokenResponseType(int tokenResponseType) {
        this.tokenResponseType = tokenResponseType;
    }
}
