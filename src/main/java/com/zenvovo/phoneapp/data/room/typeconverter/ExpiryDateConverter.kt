/*
 * fromJson parses the stored text into a map, using the type given by ExpiryDateTypeToken, and
 * copies its entries into a new ExpiryDate. Null text gives null.
 */
package com.zenvovo.phoneapp.data.room.typeconverter

import com.google.gson.Gson
import com.zenvovo.phoneapp.data.model.ExpiryDate

/**
 * Stores an [ExpiryDate] as JSON text; the insert binding writes it with [gson].
 */
class ExpiryDateConverter {
    @JvmField
    val gson = Gson()

    fun fromJson(value: String?): ExpiryDate? {
        if (value == null) return null
        return ExpiryDate().apply { putAll(gson.fromJson<Map<String, Any?>>(value, ExpiryDateTypeToken().type)) }
    }
}
