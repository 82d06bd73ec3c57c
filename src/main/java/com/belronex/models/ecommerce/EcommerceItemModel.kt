/*
 * Two non-null strings that start empty; siteUrl is never checked.
 */
package com.belronex.models.ecommerce

import java.io.Serializable

/**
 * One shop of a merchant, opened in the browser.
 */
class EcommerceItemModel : Serializable {
    var name: String = ""
    var siteUrl: String = ""
}
