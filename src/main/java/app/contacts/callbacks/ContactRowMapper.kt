/*
 * Builds a Contact from one contacts-provider data row and stores it in a caller-owned SparseArray
 * keyed by raw contact id, skipping rows whose account source is in the ignored set. The mimetype
 * fixed at construction decides whether the name columns are read. favouritesOnly decides whether
 * the photo, starred, contact id, thumbnail and ringtone columns are read, and fixed defaults are
 * used otherwise. The number, email, address, event, group and tag lists are created empty for
 * every row.
 */
package app.contacts.callbacks

import android.database.Cursor
import android.provider.ContactsContract
import android.util.SparseArray
import contacts.AddressHolder
import contacts.Contact
import contacts.ContactEntry
import contacts.ContactNumber
import contacts.ContactTag
import contacts.EmailEntry
import contacts.Group
import contacts.NameParts
import app.cursor.getIntValue
import app.cursor.getStringValue
import java.util.ArrayList
import java.util.HashSet

/**
 * ignoredContactSources holds keys in the accountName:accountType form built from each row below.
 */
class ContactRowMapper(
    private val ignoredContactSources: HashSet<String>, private val mimetype: String,
    private val favouritesOnly: Boolean, private val contacts: SparseArray<Contact>
) : Function1<Cursor, Unit> {

        override fun invoke(cursor: Cursor) {

            val accountName = cursor.getStringValue(ContactsContract.RawContacts.ACCOUNT_NAME)
            val accountType = cursor.getStringValue(ContactsContract.RawContacts.ACCOUNT_TYPE)
            // For example, account name work with type local gives the key work:local, which must
            // match an ignored entry exactly.
            val source = "$accountName:$accountType"

            // skip contacts that come from ignored sources
            if (ignoredContactSources.contains(source)) return

            // Entries are keyed by raw contact id, so a later row with the same id replaces the
            // earlier Contact in the array.
            val id = cursor.getIntValue(ContactsContract.Data.RAW_CONTACT_ID)
            val prefix: String
            val firstName: String
            val middleName: String
            val surname: String
            val suffix: String

            // Name parts are read only for structured-name rows; for any other mimetype all five
            // parts become empty strings.
            if (mimetype == ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE) {

                prefix =
                    cursor.getStringValue(ContactsContract.CommonDataKinds.StructuredName.PREFIX)
                firstName =
                    cursor.getStringValue(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME)
                middleName =
                    cursor.getStringValue(ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME)
                surname =
                    cursor.getStringValue(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME)
                suffix =
                    cursor.getStringValue(ContactsContract.CommonDataKinds.StructuredName.SUFFIX)
            } else {
                prefix = ""
                firstName = ""
                middleName = ""
                surname = ""
                suffix = ""
            }

            val photoURI: String;
            val starred: Int;
            val contactId: Int
            val thumbnailUri: String?;
            val ringtoneUri: String?

            if (!favouritesOnly) {
                photoURI =
                    cursor.getStringValue(ContactsContract.CommonDataKinds.StructuredName.PHOTO_URI)
                starred = cursor.getIntValue(ContactsContract.Data.STARRED)
                contactId =
                    cursor.getIntValue(ContactsContract.CommonDataKinds.StructuredName.CONTACT_ID)
                thumbnailUri =
                    cursor.getStringValue(ContactsContract.CommonDataKinds.StructuredName.PHOTO_THUMBNAIL_URI)
                ringtoneUri =
                    cursor.getStringValue(ContactsContract.CommonDataKinds.StructuredName.CUSTOM_RINGTONE)
            } else {
                photoURI = ""
                starred = 0
                contactId = 0
                thumbnailUri = ""
                ringtoneUri = null
            }

            // The lookup key is read for every row, whatever the two flags are.
            val lookupKey = cursor.getStringValue(ContactsContract.Data.LOOKUP_KEY)

            val phoneNumbers = ArrayList<ContactNumber>()
            val emails = ArrayList<EmailEntry>()
            val addresses = ArrayList<AddressHolder>()
            val events = ArrayList<ContactEntry>()
            val groups = ArrayList<Group>()
            val organization = NameParts("", "")
            val releaseSet = ArrayList<String>()
            val tagSet = ArrayList<ContactTag>()

            // put replaces any entry already stored for id, and the positional arguments must
            // follow the Contact constructor's order; the literal empty strings and null fill
            // fields this row does not read.
            contacts.put(
                id, Contact(
                    id,
                    prefix,
                    firstName,
                    middleName,
                    surname,
                    suffix,
                    "",
                    photoURI,
                    phoneNumbers,
                    emails,
                    addresses,
                    events,
                    accountName,
                    starred,
                    contactId,
                    thumbnailUri,
                    null,
                    "",
                    groups,
                    organization,
                    releaseSet,
                    tagSet,
                    mimetype,
                    ringtoneUri,
                    lookupKey,
                )
            )
        }
    }
