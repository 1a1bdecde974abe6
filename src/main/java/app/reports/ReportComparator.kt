package app.reports

class ReportComparator(private val comparisonType: Int) : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int {
        return when (comparisonType) {
            // Reports without a timestamp come first, the rest newest first
            BY_DATE -> {
                val t1 = (o1 as Report).timestamp
                val t2 = (o2 as Report).timestamp
                if (t1 != null) {
                    if (t2 != null) t2.compareTo(t1) else 1
                } else -1
            }
            else -> (o1 as Comparable<Any>).compareTo(o2)
        }
    }

    companion object {
        private const val BY_DATE = 0
    }
}
