/*
 * Both fields start null until set, and nothing here checks them.
 */
package com.belronex.models

/**
 * A new UNET issue: its subject and what happened.
 */
class IssuePostRequest {
    var subject: String? = null
    var description: String? = null
}
