/*
 * Each helper reads one key; a present, non-null value still goes through Gson's asString, asInt
 * or asBoolean, which can throw on an unconvertible element.
 */
package com.belronex.networkIO.parsers

import com.google.gson.JsonObject

// Field reads on a reply object; a missing or null field gives null, 0 or false.

fun JsonObject.getString(key: String): String? =
    get(key)?.takeUnless { it.isJsonNull }?.asString

fun JsonObject.getInt(key: String): Int =
    get(key)?.takeUnless { it.isJsonNull }?.asInt ?: 0

fun JsonObject.getBoolean(key: String): Boolean =
    get(key)?.takeUnless { it.isJsonNull }?.asBoolean ?: false
