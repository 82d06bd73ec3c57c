/*
 * Reply to transfer/email/pending: the pending email transfers beside the inherited code and
 * messages.
 */
package com.belronex.models.responsePojo;

import com.belronex.models.EmailTransferWaitingModel;
import java.util.ArrayList;

public class EmailTransferWaitingListResponse extends BaseResponse {
    /**
     * Stays an empty list when the reply omits it.
     */
    private ArrayList<EmailTransferWaitingModel> pendingList = new ArrayList<>();

    public ArrayList<EmailTransferWaitingModel> getPendingList() {
        return pendingList;
    }
}
