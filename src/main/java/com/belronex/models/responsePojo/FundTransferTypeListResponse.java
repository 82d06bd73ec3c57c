/*
 * Reply to transfer/types/{type}: the offered transfer types, beside the inherited code and
 * messages.
 */
package com.belronex.models.responsePojo;

import com.belronex.models.FundTransferType;
import java.util.ArrayList;

public class FundTransferTypeListResponse extends BaseResponse {
    private ArrayList<FundTransferType> items = new ArrayList<>();

    public ArrayList<FundTransferType> getItems() {
        return items;
    }
}
