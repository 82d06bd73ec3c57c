/*
 * The id is a primitive int, so it reads 0 when unset.
 */
package com.belronex.models.atmBranch

/**
 * One ATM or branch in a city's list.
 */
class LocationDetails {
    var id: Int = 0
    var name: String? = null
}
