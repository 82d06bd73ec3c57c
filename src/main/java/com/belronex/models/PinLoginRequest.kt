/*
 * Body of a PIN login: the PIN, a token and the device's details, each null until set.
 */
package com.belronex.models

import com.belronex.models.login.DeviceInfo

class PinLoginRequest {
    var mobilePin: String? = null
    var mobileToken: String? = null
    var deviceInfo: DeviceInfo? = null
}
