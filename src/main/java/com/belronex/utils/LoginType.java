/*
 * Lists the three ways a customer can sign in. Each has a fixed integer code, 1 to 3 in
 * declaration order, which getTYPE() also returns.
 */
package com.belronex.utils;

/**
 * How the customer signs in on this device; stored under "LOGIN_TYPE" by the PIN and Touch ID
 * settings.
 */
public enum LoginType {
    NORMAL_LOGIN(1),
    PIN_LOGIN(2),
    TOUCH_ID_LOGIN(3);

    public final int TYPE;

    LoginType(int type) {
        this.TYPE = type;
    }

    public int getTYPE() {
        return TYPE;
    }
}
