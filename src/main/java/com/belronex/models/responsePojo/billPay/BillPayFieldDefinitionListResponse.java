/*
 * Reply to billpay/action-check: a list of field definitions beside the inherited code and
 * messages.
 */
package com.belronex.models.responsePojo.billPay;

import com.belronex.models.FieldDefinitionModel;
import com.belronex.models.responsePojo.BaseResponse;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

/**
 * Reply with a biller's field definitions, values filled by the server.
 */
public class BillPayFieldDefinitionListResponse extends BaseResponse {
    /**
     * Filled from the fundTransferItems key; if the reply lacks it the list stays empty, not null.
     */
    @SerializedName("fundTransferItems")
    private ArrayList<FieldDefinitionModel> items = new ArrayList<>();

    public ArrayList<FieldDefinitionModel> getItems() {
        return items;
    }
}
