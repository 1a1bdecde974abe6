package records

/** One loaded record: its key and its value. */
data class Record(val key: String = "", val value: String = "")
