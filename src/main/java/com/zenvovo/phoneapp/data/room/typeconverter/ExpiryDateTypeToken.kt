/*
 * Captures Map<String, Any?> as a runtime type for Gson parsing.
 */
package com.zenvovo.phoneapp.data.room.typeconverter

import com.google.gson.reflect.TypeToken

class ExpiryDateTypeToken : TypeToken<Map<String, Any?>>()
