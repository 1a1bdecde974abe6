/*
 * Turns one raw-contact cursor row into a ContactSource and adds it to the set passed in, so
 * calling it once per row collects the accounts; the owner supplies the context used to look up
 * the label string.
 */
package app.contacts.callbacks

import android.database.Cursor
import android.provider.ContactsContract
import contacts.ContactSource
import app.cursor.getStringValue
import java.util.HashSet

class AccountRowMapper(private val owner: ContactsHelper, private val sources: HashSet<ContactSource>) :
    Function1<Cursor, Unit> {

        override fun invoke(cursor: Cursor) {

            val accountName: String = cursor.getStringValue(ContactsContract.RawContacts.ACCOUNT_NAME)
            val type: String = cursor.getStringValue(ContactsContract.RawContacts.ACCOUNT_TYPE)

            // Telegram accounts are shown under a fixed display name
            val publicName = if (type == "org.telegram.messenger") {
                owner.context.getString(2132084556)
            } else {
                accountName
            }

            // The first argument is always 0, and add does nothing when an equal ContactSource is
            // already in the set.
            val source = ContactSource(0, accountName, type, publicName)
            sources.add(source)
        }
    }
