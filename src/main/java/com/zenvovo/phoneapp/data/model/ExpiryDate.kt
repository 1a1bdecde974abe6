package com.zenvovo.phoneapp.data.model

/**
 * The backend's expiry date object, kept as its JSON keys and values.
 */
class ExpiryDate : HashMap<String, Any?>()
