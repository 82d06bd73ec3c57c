/*
 * Reply to notifications/count; the count is read from fundTransferItems and stays 0 if that key
 * is absent.
 */
package com.belronex.models.si;

import com.belronex.models.responsePojo.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class NotificationCountResponse extends BaseResponse {
    @SerializedName("fundTransferItems")
    private int items;

    public int getItems() {
        return items;
    }
}
