/*
 * Both are mutable properties; deviceInfo starts null and tokenType at 0.
 */
package com.belronex.models

import com.belronex.models.login.DeviceInfo

/**
 * Turns fingerprint sign-in on for this device.
 */
class FingerSetModel {
    var deviceInfo: DeviceInfo? = null
    var tokenType: Int = 0
}
