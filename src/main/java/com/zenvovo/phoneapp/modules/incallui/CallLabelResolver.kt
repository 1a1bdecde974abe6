/*
 * Resolves a call's contact on the calling thread through the shared ContactInfoCache; when no
 * contact is found it returns info holding the call's own number and display name, so a result is
 * always given.
 */
package com.zenvovo.phoneapp.modules.incallui

import android.content.Context

/** The contact info for a call's number, looked up now (on the caller's thread). */
object CallLabelResolver {
    @JvmStatic
    fun resolve(context: Context?, call: CallDetails): ContactInfoCache.ContactInfo? =
        ContactInfoCache.getInstance(context).lookup(call.number)
            ?: ContactInfoCache.ContactInfo().apply { number = call.number; name = call.name }
}
