/*
 * Pins AppUtils' formatting and matching rules with small worked inputs. It covers duration text,
 * case-insensitive highlight spans, IN-clause placeholders, accent removal, and blocked-number
 * matching by trailing digits. Highlights are checked through the start and end of each
 * ForegroundColorSpan.
 */
package app.dialer.calls

import android.text.style.ForegroundColorSpan
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppUtilsTest {

    @Test
    fun durationIsMinutesSecondsBelowAnHourAndHoursFromOneHour() {
        assertEquals("0:00", AppUtils.formatDuration(0))
        // 65 s is 1 minute and 5 s, and seconds are always padded to two digits.
        assertEquals("1:05", AppUtils.formatDuration(65))
        assertEquals("59:59", AppUtils.formatDuration(3599))
        assertEquals("1:00:00", AppUtils.formatDuration(3600))
        // 7384 s is 2 h (7200), 3 min (180) and 4 s, so it prints as 2:03:04.
        assertEquals("2:03:04", AppUtils.formatDuration(7384))
    }

    /**
     * Collects each colour span as a (start, end) pair, sorted by start so the order is fixed.
     */
    private fun spans(text: CharSequence) =
        (text as android.text.Spanned).let { s ->
            s.getSpans(0, s.length, ForegroundColorSpan::class.java).map { s.getSpanStart(it) to s.getSpanEnd(it) }.sortedBy { it.first }
        }

    @Test
    fun highlightMatchesIgnoreCaseFirstOrAll() {
        // "aNN" matches "Ann" whatever the case. highlightFirstMatch stops at 0..3 even though
        // "anna" also matches at 4.
        assertEquals(listOf(0 to 3), spans(AppUtils.highlightFirstMatch(1, "Ann anna", "aNN")))
        assertEquals(listOf(0 to 3, 4 to 7), spans(AppUtils.highlightAllMatches("Ann anna", "aNN", 1)))
        // An empty query produces no spans.
        assertEquals(emptyList<Pair<Int, Int>>(), spans(AppUtils.highlightAllMatches("Ann", "", 1)))
        assertEquals(emptyList<Pair<Int, Int>>(), spans(AppUtils.highlightFirstMatch(1, "Ann", "bob")))
    }

    @Test
    fun inSelectionMarksAndDiacriticFreeLetters() {
        // CallLogRemover trims the last comma; the widget takes first letters without accents
        assertEquals("?,?,?", AppUtils.getQuestionMarks(3).trimEnd(','))
        // Accents are stripped letter by letter, so "ë", "É" and "ï" become "e", "E" and "i".
        assertEquals("Zoe Eloise", AppUtils.removeDiacritics("Zoë Éloïse"))
    }

    @Test
    fun callsMatchABlockedNumberOnTheLastNineDigits() {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        // The blocked entry keeps its stored number, its international form, and the comparable
        // form worked out from that.
        val blocked = listOf(models.BlockedNumber(1, "0612345678", "+31612345678", AppUtils.comparableNumber("+31612345678")))
        // "06 1234 5678" gives the digits 0612345678. Its last nine digits, 612345678, equal the
        // last nine digits of +31612345678.
        assertEquals(true, AppUtils.isNumberBlocked(context, "06 1234 5678", blocked))
        // Only the final digit differs, which is enough to make the number not blocked.
        assertEquals(false, AppUtils.isNumberBlocked(context, "+31612345679", blocked))
        assertEquals(false, AppUtils.isNumberBlocked(context, "", blocked))
    }
}
