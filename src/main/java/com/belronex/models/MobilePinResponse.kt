/*
 * Gson fills items from the JSON key fundTransferItems, so a reply without that key leaves items
 * null, and an item without a token leaves mobileToken null.
 */
package com.belronex.models

import com.belronex.models.responsePojo.BaseResponse
import com.google.gson.annotations.SerializedName

/**
 * The reply to a PIN or fingerprint set: the token the device signs in with from now on.
 */
class MobilePinResponse : BaseResponse() {
    @SerializedName("fundTransferItems")
    var items: MobileTokenItem? = null
}

class MobileTokenItem {
    var mobileToken: String? = null
}
