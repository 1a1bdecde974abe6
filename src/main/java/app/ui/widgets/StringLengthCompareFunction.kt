/*
 * Orders strings longest first: comparing "ab" to "abc" gives 1.
 */
package app.ui.widgets

 object StringLengthCompareFunction : (String, String) -> Int{
    override fun invoke(p1: String, p2: String): Int {
        return p2.length.compareTo(p1.length)
    }
}
