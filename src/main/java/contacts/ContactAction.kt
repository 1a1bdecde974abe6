package contacts

import java.io.Serializable

/** An action another app adds to a contact (a WhatsApp call, ...): its Data row id and MIME type. */
data class ContactAction(val dataId: Long, val mimeType: String) : Serializable
