/*
 * Reply to the otp and password/forgot calls; its items are a nested OtpRequestResponse.
 */
package com.belronex.models.responsePojo;

public class OtpRequestBaseResponse extends BaseResponse {
    private OtpRequestResponse items;

    public OtpRequestResponse getItems() {
        return items;
    }
}
