package options

/** One choice of a settings chooser: the value it stores and the label it shows. */
data class Option(val id: Int, val title: String)
