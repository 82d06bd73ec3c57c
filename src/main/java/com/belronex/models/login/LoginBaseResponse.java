/*
 * Unlike the sibling replies, items has no @SerializedName, so it is bound by its field name.
 */
package com.belronex.models.login;

import com.belronex.models.responsePojo.BaseResponse;
import com.belronex.models.responsePojo.LoginResponse;

public class LoginBaseResponse extends BaseResponse {
    private LoginResponse items;

    public LoginResponse getItems() {
        return items;
    }
}
