/*
 * Four prefill strings for a credit card request: name, date of birth, mobile and e-mail, all
 * starting empty. dob is kept as text; nothing here parses it or checks its format.
 */
package com.belronex.models.response;

import java.io.Serializable;

/**
 * The customer's details a credit card request starts from.
 */
public class CreditCardBasicInfo implements Serializable {
    private String name = "";
    private String dob = "";
    private String mobile = "";
    private String email = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
