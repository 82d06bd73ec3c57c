/*
 * Each field starts null, and any code may read or reassign it.
 */
package com.belronex.utils

/**
 * The signed-in customer, held in memory for the running session.
 */
object AccountInfo {
    var USER_NAME: String? = null
    var LAST_LOGIN: String? = null
    var TOKEN: String? = null
}
