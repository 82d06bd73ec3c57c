/*
 * List entry returned by notifications/schedule and si/transactions; the amount arrives as text,
 * not a number.
 */
package com.belronex.models.si

/**
 * One scheduled payment (standing instruction) in a list; its details are loaded by id.
 */
class ScheduleNotificationItem {
    var id: Int = 0
    var transactionType: String? = null
    var amount: String? = null
    var paymentDate: String? = null
}
