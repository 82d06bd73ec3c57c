/*
 * Both properties are non-null, and merchantItems starts as an empty mutable list.
 */
package com.belronex.models.ecommerce

/**
 * A merchant and the shops (sites) it lists.
 */
class EcommerceModel {
    var name: String = ""
    var merchantItems: ArrayList<EcommerceItemModel> = ArrayList()
}
