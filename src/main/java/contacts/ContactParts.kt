/*
 * Serializable value types for the rows a phonebook contact is built from, so they compare by
 * content and can travel in Bundles and Intents. Several classes read one stored string under two
 * or three names (number/value, value/address, name/title/label, publicName/label), so code
 * written against any of those names sees the same field. ContactNumber computes normalizedNumber
 * once, when it is built: "+1 (555) 010-2000" becomes "+15550102000", and the raw number is kept
 * if normalizing yields null. A copy(number = …) call keeps the old normalizedNumber unless that
 * is passed too.
 */
package contacts

import android.telephony.PhoneNumberUtils
import java.io.Serializable

// The rows a phonebook contact is made of, as the contacts provider gives them.

/** A phone number with its CommonDataKinds.Phone type and label. */
data class ContactNumber(
    val number: String,
    val type: Int = 0,
    val label: String = "",
    val normalizedNumber: String = PhoneNumberUtils.normalizeNumber(number) ?: number,
    var isPrimary: Boolean = false
) : Serializable {
    val value: String get() = number
}

/** An e-mail address with its CommonDataKinds.Email type and label. */
data class EmailEntry(val value: String, val type: Int, val label: String) : Serializable {
    val address: String get() = value
}

/** A formatted postal address with its CommonDataKinds.StructuredPostal type and label. */
data class AddressHolder(val value: String, val type: Int, val label: String) : Serializable {
    val address: String get() = value
}

/** A date (birthday, anniversary...) with its CommonDataKinds.Event type. */
data class ContactEntry(var value: String = "", var type: Int = 0) : Serializable

/** The company and job title of a contact. */
data class NameParts(var company: String, var jobPosition: String) : Serializable {
    /**
     * Empty only when both parts are empty: ("", "") is empty, while ("", "Engineer") is not.
     */
    fun isEmpty(): Boolean = company.isEmpty() && jobPosition.isEmpty()
    fun isNotEmpty(): Boolean = !isEmpty()

    /** The line shown beside the company on the contact screen. */
    val department: String get() = jobPosition
}

/** An instant-messaging address with its CommonDataKinds.Im protocol type and label. */
data class ContactTag(val value: String, val type: Int, val label: String) : Serializable

/** A contacts-provider group with the number of contacts in it. */
data class Group(var id: Long?, var name: String, var count: Int = 0) : Serializable {
    val title: String get() = name
    val label: String get() = name
}

/**
 * An account that contacts come from (name and type as the provider stores them, publicName as
 * shown), with the number of contacts counted for it, or -1 when not counted.
 */
data class ContactSource(val size: Int, val name: String, val type: String, val publicName: String) : Serializable {
    val label: String get() = publicName
    val count: Int get() = size
}
