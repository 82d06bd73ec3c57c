/*
 * Name and address are null until set. The coordinates default to 0.0, which therefore also marks
 * a position that never arrived.
 */
package com.belronex.models.atmBranch

/**
 * One ATM or branch: where it is. A zero coordinate means the position is unknown.
 */
class BankBranchLocationResponse {
    var name: String? = null
    var address: String? = null
    var latitude: Double = 0.0
    var longitude: Double = 0.0
}
