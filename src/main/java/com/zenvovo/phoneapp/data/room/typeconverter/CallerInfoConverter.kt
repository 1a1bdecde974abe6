/*
 * Converts a list of CallerInfo to and from a JSON string with Gson, so the list can be stored in
 * one text column.
 */
package com.zenvovo.phoneapp.data.room.typeconverter

import app.contacts.CallerInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object CallerInfoConverter {
    /**
     * Malformed JSON yields an empty list instead of throwing. The TypeToken preserves the element
     * type, so Gson builds CallerInfo objects rather than generic maps.
     */
    fun fromJson(value: String): List<CallerInfo> {
        return try {
            val type = object : TypeToken<List<CallerInfo>>() {}.type
            Gson().fromJson(value, type)
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * The calls column as read from the table; NULL reads as no calls.
     */
    @JvmStatic
    fun fromJson2(value: String?): List<CallerInfo> = if (value == null) emptyList() else fromJson(value)

    @JvmStatic
    fun toJson(calls: List<CallerInfo>): String = Gson().toJson(calls)
}
