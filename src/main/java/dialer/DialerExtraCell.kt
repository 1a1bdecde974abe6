package dialer

/**
 * An action row after the search results (call the query, create a contact, add it to a contact,
 * WhatsApp, SMS); [id] names the action the row's click carries out.
 */
class DialerExtraCell(var id: String = "", var label: String = "", var icon: Int? = null)
