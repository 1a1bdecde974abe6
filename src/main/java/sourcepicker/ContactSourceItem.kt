package sourcepicker

/** One entry of a pick list: [id] goes back to the caller when picked, [title] is shown. */
data class ContactSourceItem(val id: Int, val title: String)
