package com.belronex.callBacks

/**
 * Told by the fingerprint dialog when the finger on the sensor is recognised.
 */
interface FingerPrintCallback {
    fun authenticationSuccessful()
}
