/*
 * Sign-in result fields on top of the inherited code and messages: the session token, customer and
 * account state, two-factor token state, password expiry, and flags for joint accounts, accounts
 * and cards. Strings default to null, numbers to 0 and flags to false.
 */
package com.belronex.models.responsePojo

class LoginResponse : BaseResponse() {
    var token: String? = null
    var customerName: String? = null
    var lastLoginDate: String? = null
    var accountType: Int = 0
    var accountStatus: Int = 0
    var accountStatusMessage: String? = null
    var tfTokenStatus: Int = 0
    var tfTokenType: Int = 0
    var tfTokenStatusMessage: String? = null
    var passwordExpireDate: String? = null
    var legacyStatus: Int = 0
    var customerType: Int = 0
    var jointAccount: Boolean = false
    var jointAccountStatus: Int = 0
    var imperial: Boolean = false
    var image: String? = null
    var hasAccount: Boolean = false
    var hasCard: Boolean = false
}
