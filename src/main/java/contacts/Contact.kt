/*
 * Holds one contact's fields in a mutable Serializable data class and derives every display value
 * from them, so derived names and numbers change as soon as a field does. getNameToDisplay is the
 * single source for display, sort, section and search names. Most name and number members are
 * aliases, some with JVM names chosen so that property getters and same-named functions do not
 * clash. The photo bitmap is @Transient, so Java serialization leaves it out.
 */
package contacts

import android.graphics.Bitmap
import java.io.Serializable

/**
 * A phonebook contact as read from the contacts provider: the name parts, photo, numbers, e-mails,
 * addresses, dates, source account, starred flag, groups, organization, websites, IM addresses,
 * custom ringtone and lookup key.
 */
data class Contact(
    var id: Int,
    var prefix: String,
    var firstName: String,
    var middleName: String,
    var surname: String,
    var suffix: String,
    var nickname: String,
    var photoUri: String,
    var phoneNumbers: ArrayList<ContactNumber>,
    var emails: ArrayList<EmailEntry>,
    var addresses: ArrayList<AddressHolder>,
    var events: ArrayList<ContactEntry>,
    var source: String,
    var starred: Int,
    var contactId: Int,
    var thumbnailUri: String?,
    @Transient var photo: Bitmap?,
    var notes: String,
    var groups: ArrayList<Group>,
    var organization: NameParts,
    var websites: ArrayList<String>,
    var tags: ArrayList<ContactTag>,
    var mimetype: String,
    var ringtoneUri: String?,
    var lookupKey: String?
) : Serializable {

    val numbers: ArrayList<ContactNumber> get() = phoneNumbers

    /** The contact's instant-messaging addresses. */
    val ims: ArrayList<ContactTag> get() = tags

    /** The name that search matches keypad digits against. */
    val searchName: String get() = getNameToDisplay()

    /** The first and last name, as search matches them. */
    val names: ContactNames get() = ContactNames(firstName, surname)

    /** Other names the contact is known by (the nickname). */
    val aliases: List<String> get() = listOf(nickname).filter { it.isNotEmpty() }

    /**
     * Always uses the given-name-first order.
     */
    fun fullName(): String = getNameToDisplay()

    /**
     * The full name from its parts, the surname first with [startWithSurname]; without one, the company (and job
     * title), the nickname, the first e-mail or the first number.
     */
    fun getNameToDisplay(startWithSurname: Boolean = false): String {
        // trim drops the gap when middleName is empty, so "Ann" and "" give "Ann".
        val firstMiddle = "$firstName $middleName".trim()
        val suffixComma = if (suffix.isEmpty()) "" else ", $suffix"
        val names = if (startWithSurname) "$surname $firstMiddle" else "$firstMiddle $surname"
        // The regex collapses the spaces left by empty parts. With first name "Ann", surname "Lee"
        // and startWithSurname, " Lee Ann" trims to "Lee Ann".
        val fullName = "$prefix $names".trim().replace(Regex(" +"), " ") + suffixComma
        return when {
            fullName.isNotEmpty() -> fullName
            // trim drops the trailing space when jobPosition is empty.
            organization.isNotEmpty() -> "${organization.company} ${organization.jobPosition}".trim()
            nickname.isNotEmpty() -> nickname
            // emails is known to be non-empty here, so first() cannot throw.
            emails.isNotEmpty() -> emails.first().value.trim()
            else -> phoneNumbers.firstOrNull()?.number ?: ""
        }
    }

    /**
     * The JvmName keeps this getter from clashing with getDisplayName() below. Both recompute the
     * name on every call.
     */
    @get:JvmName("displayNameValue")
    val displayName: String get() = getNameToDisplay()

    fun getDisplayName(): String = getNameToDisplay()

    @get:JvmName("nameValue")
    val name: String get() = getNameToDisplay()

    fun getName(): String = getNameToDisplay()

    /** The number marked primary, else the first one; "" without numbers. */
    fun getPrimaryNumber(): String =
        (phoneNumbers.firstOrNull { it.isPrimary } ?: phoneNumbers.firstOrNull())?.number ?: ""

    @get:JvmName("primaryNumberValue")
    val primaryNumber: String get() = getPrimaryNumber()

    /**
     * Unlike getPrimaryNumber, this ignores the primary flag: it returns the first entry, or ""
     * when there is none.
     */
    fun getNumber(): String = phoneNumbers.firstOrNull()?.number ?: ""

    @get:JvmName("numberValue")
    val number: String get() = getNumber()

    /**
     * Also taken from the first entry, so it can belong to a different number than primaryNumber.
     */
    val normalizedNumber: String get() = phoneNumbers.firstOrNull()?.normalizedNumber ?: ""

    /** The display name in lower case, for sorting. */
    fun getSortKey(): String = getNameToDisplay().lowercase()

    /**
     * The property gets its own JVM name so that getSortKey() and sortKey() can keep theirs. All
     * three return the same lower-case display name.
     */
    @get:JvmName("sortKeyValue")
    val sortKey: String get() = getSortKey()

    fun sortKey(): String = getSortKey()

    /** The upper-case first letter of the display name, or "#" when it does not start with one. */
    val sectionLetter: String
        get() = getNameToDisplay().firstOrNull()?.takeIf { it.isLetter() }?.uppercase() ?: "#"
}

/** A contact's first and last name. */
data class ContactNames(val firstname: String, val lastname: String) : Serializable
