/*
 * Gson reads one location from the "fundTransferItems" key; items stays null when that key is
 * absent.
 */
package com.belronex.models.atmBranch

import com.belronex.models.responsePojo.BaseResponse
import com.google.gson.annotations.SerializedName

class ATMBranchLocationResponse : BaseResponse() {
    @SerializedName("fundTransferItems")
    var items: BankBranchLocationResponse? = null
}
