package model

/** One choice of PhoneNumberPickerDialog: its label, the package whose icon it shows, and its sort type. */
data class PickerItem(val type: Int, val label: String, val icon: String)
