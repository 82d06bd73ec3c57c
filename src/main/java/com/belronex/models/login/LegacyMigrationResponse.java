/*
 * Migration reply for a legacy customer: the BaseResponse envelope plus a list of KeyValueModel
 * rows.
 */
package com.belronex.models.login;

import com.belronex.models.KeyValueModel;
import com.belronex.models.responsePojo.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A legacy customer's details, one label and value per row.
 */
public class LegacyMigrationResponse extends BaseResponse {
    /**
     * Stays an empty list when the key is absent, but Gson stores null if the reply sends null.
     */
    @SerializedName("fundTransferItems")
    private List<KeyValueModel> items = new ArrayList<>();

    public List<KeyValueModel> getItems() {
        return items;
    }
}
