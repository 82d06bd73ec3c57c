/*
 * Holds one utility bill payment record in mutable fields, each defaulted so an empty record can
 * be filled later.
 */
package com.belronex.models

import java.util.Date

/**
 * Only historyType is a constructor property, so the generated equals, hashCode, toString and copy
 * use just it and ignore every body field.
 */
data class UtilityBillPayHistoryModel(
    var historyType: Int = 4
) {
    var id = 0
    var accountNumber = ""
    var billNo = ""
    var grantTotal = 0.0
    var billPaymentStatus = ""
    var btcExchangeCode = ""
    var btcPhoneNumber = ""
    var btcLastPaymentDate: Date? = null
    var accountFrom = ""
    var locationCode = ""
    var paymentStatus = ""
    var revenueAmount = 0.0
    var surchargeAmount = 0.0
    var vatAmount = 0.0
    var accountTo = ""
    var referenceNumber = ""
    var transactionDate: Date? = null
    var transactionStatus = ""
}
