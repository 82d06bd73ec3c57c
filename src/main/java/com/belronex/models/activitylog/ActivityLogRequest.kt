/*
 * All four filters start null, so a filter left unset is null rather than empty text.
 */
package com.belronex.models.activitylog

/**
 * An activity log search: type and status values as the server listed them, dates as dd-MM-yyyy.
 */
class ActivityLogRequest {
    var activityType: String? = null
    var activityStatus: String? = null
    var fromDate: String? = null
    var toDate: String? = null
}
