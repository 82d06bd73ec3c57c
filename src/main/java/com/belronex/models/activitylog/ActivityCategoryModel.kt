/*
 * Both lists start empty. A chosen item's value is what ActivityLogRequest carries; its text is
 * only shown.
 */
package com.belronex.models.activitylog

/**
 * The activity types and statuses a log search can pick from.
 */
class ActivityCategoryModel {
    var activityTypeList: List<ActivityCategoryItem> = emptyList()
    var activityStatusList: List<ActivityCategoryItem> = emptyList()
}

/**
 * One choice: the text shown and the value sent back.
 */
class ActivityCategoryItem {
    var text: String = ""
    var value: String = ""
}
