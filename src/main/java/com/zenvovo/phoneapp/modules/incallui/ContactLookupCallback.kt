/*
 * Connects a finished contact lookup to the notifier: when ContactInfoCache delivers the result on
 * the main thread, it shows that call's notification with the contact found.
 */
package com.zenvovo.phoneapp.modules.incallui

/** Posts the call notification once the call's contact is looked up. */
class ContactLookupCallback(private val notifier: InCallNotifier) : ContactInfoCache.Callback {
    override fun onContactInfoComplete(call: CallDetails, info: ContactInfoCache.ContactInfo) {
        InCallNotifier.showNotification(notifier, call, info)
    }
}
