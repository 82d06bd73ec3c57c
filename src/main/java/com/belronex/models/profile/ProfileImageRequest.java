/*
 * The constructor sets the Base64 text and there is no setter, so a different photo needs a new
 * object.
 */
package com.belronex.models.profile;

/**
 * A new profile photo, JPEG in Base64.
 */
public class ProfileImageRequest {
    private String customerLogo;

    public ProfileImageRequest(String customerLogo) {
        this.customerLogo = customerLogo;
    }

    public String getCustomerLogo() {
        return customerLogo;
    }
}
