/*
 * A request holding a caller IP address and credentials, each null until set.
 */
package com.belronex.models.atmBranch

class BasicRequest {
    var ipAddress: String? = null
    var username: String? = null
    var password: String? = null
}
