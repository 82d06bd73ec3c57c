/*
 * The BaseResponse envelope plus one PasswordPolicyModel read from fundTransferItems. items has no
 * default, so it is null when the key is absent.
 */
package com.belronex.models.profile;

import com.belronex.models.PasswordPolicyModel;
import com.belronex.models.responsePojo.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to the password policy request.
 */
public class PasswordPolicyResponse extends BaseResponse {
    @SerializedName("fundTransferItems")
    private PasswordPolicyModel items;

    public PasswordPolicyModel getItems() {
        return items;
    }
}
