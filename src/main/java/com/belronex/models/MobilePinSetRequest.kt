/*
 * Both fields start null, and nothing here requires either one to be set.
 */
package com.belronex.models

import com.belronex.models.login.DeviceInfo

/**
 * Sets the PIN for PIN sign-in on this device.
 */
class MobilePinSetRequest {
    var mobilePin: String? = null
    var deviceInfo: DeviceInfo? = null
}
