/*
 * A plain holder whose Kotlin defaults keep every field except subject non-null.
 */
package com.belronex.models

/**
 * One posted UNET issue; its attached file is fetched by id and content type.
 */
class IssuePostItem {
    var id: Int = 0
    var subject: String? = null
    var contentType: String = ""
    var fileName: String = ""
}
