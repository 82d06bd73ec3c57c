/*
 * One log entry whose four values are all text and null until filled.
 */
package com.belronex.models.activitylog

/**
 * One recorded action of the customer.
 */
class ActivityLogModel {
    var activityType: String? = null
    var activityStatus: String? = null
    var activityDate: String? = null
    var description: String? = null
}
