/*
 * Evaluates audience filter conditions against values, giving true or false for a decided match
 * and null when a filter is incomplete, of unknown type or unparseable. matchString handles regex,
 * prefix, suffix, substring, exact and list-membership filters, with optional case folding.
 * matchNumber compares BigDecimals by less than, greater than, equality with an optional
 * tolerance, or an inclusive range. evaluateLong feeds a long into matchNumber with zero
 * tolerance, and negate flips a result while keeping null as null.
 */
package app.analytics2;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public abstract class FilterEvaluator {
    public abstract boolean isNumeric();

    public abstract boolean isRegexp();

    public abstract int getType();

    public Long minValue;
    public Boolean negated;
    public Boolean matched;
    public Long maxValue;

    /**
     * new BigDecimal(long) is exact; the catch maps a parse failure to null, just like an
     * undecided filter.
     */
    public static Boolean evaluateLong(long value, zzfo.zzd filter) {
        try {
            return matchNumber(new BigDecimal(value), filter, 0.0d);
        } catch (NumberFormatException unused) {
            return null;
        }
    }

    /**
     * Inverts result only when invert is true: negate(TRUE, true) is FALSE, negate(FALSE, false)
     * is FALSE, and null stays null either way.
     */
    public static Boolean negate(Boolean result, boolean invert) {
        if (result == null) {
            return null;
        }
        return result.booleanValue() != invert;
    }

    public static Boolean matchString(String value, zzfo.zzf filter, MeasurementContext measurementContext) {
        Boolean result;
        Preconditions.checkNotNull(filter);
        // A null value, a filter whose zzj() is false, or UNKNOWN_MATCH_TYPE gives no verdict.
        if (value == null || !filter.zzj() || filter.zzb() == zzfo.zzf.zzb.UNKNOWN_MATCH_TYPE) {
            return null;
        }
        zzfo.zzf.zzb inList = zzfo.zzf.zzb.IN_LIST;
        // IN_LIST filters need at least one list entry; every other match type needs zzi() to be
        // true.
        if (filter.zzb() == inList) {
            if (filter.zza() == 0) {
                return null;
            }
        } else if (!filter.zzi()) {
            return null;
        }
        zzfo.zzf.zzb matchType = filter.zzb();
        boolean caseSensitive = filter.zzg();
        // The expected string is upper-cased only for case-insensitive filters of the remaining
        // types. REGEXP keeps its text and handles case through flags, and IN_LIST compares
        // against the separately upper-cased list.
        String expected = (caseSensitive || matchType == zzfo.zzf.zzb.REGEXP || matchType == inList) ? filter.zze() : filter.zze().toUpperCase(Locale.ENGLISH);
        List<String> list = filter.zza() == 0 ? null : filter.zzf();
        // Case-insensitive list entries are upper-cased with the English locale to line up with
        // the value. For list [abc, Def] and value dEf, the check is DEF against [ABC, DEF], which
        // matches.
        if (!caseSensitive && list != null) {
            ArrayList<String> upperCased = new ArrayList<>(list.size());
            for (String item : list) {
                upperCased.add(item.toUpperCase(Locale.ENGLISH));
            }
            list = Collections.unmodifiableList(upperCased);
        }
        zzfo.zzf.zzb regexp = zzfo.zzf.zzb.REGEXP;
        String pattern = matchType == regexp ? expected : null;
        // IN_LIST needs a non-empty list; the other types need a non-null expected string.
        if (matchType == inList ? list == null || list.isEmpty() : expected == null) {
            return null;
        }
        // The value is upper-cased for every case-insensitive type except REGEXP, which gets the
        // case-insensitive flags instead.
        if (!caseSensitive && matchType != regexp) {
            value = value.toUpperCase(Locale.ENGLISH);
        }
        switch (matchType) {
            case REGEXP:
                if (pattern == null) {
                    return null;
                }
                // matches() requires the whole value to fit the pattern, so a.c matches abc but
                // not abcd. A malformed pattern is logged as a config warning and gives null.
                try {
                    // 66 = CASE_INSENSITIVE | UNICODE_CASE
                    result = Pattern.compile(pattern, caseSensitive ? 0 : 66).matcher(value).matches();
                    break;
                } catch (PatternSyntaxException unused) {
                    measurementContext.configWarningLog.logArg("Invalid regular expression in REGEXP audience filter. expression", pattern);
                    return null;
                }
            case BEGINS_WITH:
                result = value.startsWith(expected);
                break;
            case ENDS_WITH:
                result = value.endsWith(expected);
                break;
            case PARTIAL:
                result = value.contains(expected);
                break;
            case EXACT:
                result = value.equals(expected);
                break;
            case IN_LIST:
                if (list == null) {
                    return null;
                }
                result = list.contains(value);
                break;
            default:
                return null;
        }
        return result;
    }

    /**
     * BETWEEN needs both zzl() and zzk() true, and other types need zzi(). Every bound or
     * threshold must pass isDecimalString before BigDecimal parsing, and any failure yields null.
     */
    public static Boolean matchNumber(BigDecimal value, zzfo.zzd filter, double tolerance) {
        BigDecimal lowerBound;
        BigDecimal upperBound;
        BigDecimal threshold;
        Preconditions.checkNotNull(filter);
        if (!filter.zzh() || filter.zza() == zzfo.zzd.zzb.UNKNOWN_COMPARISON_TYPE) {
            return null;
        }
        if (filter.zza() != zzfo.zzd.zzb.BETWEEN) {
            if (!filter.zzi()) {
                return null;
            }
        } else if (!filter.zzl() || !filter.zzk()) {
            return null;
        }
        zzfo.zzd.zzb comparisonType = filter.zza();
        // For BETWEEN, zzf() is read as the lower bound and zze() as the upper; other comparisons
        // read their threshold from zzd().
        if (filter.zza() == zzfo.zzd.zzb.BETWEEN) {
            if (!NumericUtils.isDecimalString(filter.zzf()) || !NumericUtils.isDecimalString(filter.zze())) {
                return null;
            }
            try {
                lowerBound = new BigDecimal(filter.zzf());
                upperBound = new BigDecimal(filter.zze());
                threshold = null;
            } catch (NumberFormatException unused) {
                return null;
            }
        } else {
            if (!NumericUtils.isDecimalString(filter.zzd())) {
                return null;
            }
            try {
                threshold = new BigDecimal(filter.zzd());
                lowerBound = null;
                upperBound = null;
            } catch (NumberFormatException unused2) {
                return null;
            }
        }
        if (comparisonType == zzfo.zzd.zzb.BETWEEN) {
            if (lowerBound == null) {
                return null;
            }
        } else if (threshold == null) {
            return null;
        }
        switch (comparisonType) {
            case LESS_THAN:
                if (threshold != null) {
                    return value.compareTo(threshold) < 0;
                }
                break;
            case GREATER_THAN:
                if (threshold != null) {
                    return value.compareTo(threshold) > 0;
                }
                break;
            case EQUAL:
                if (threshold != null) {
                    // A non-zero tolerance turns EQUAL into an open interval reaching twice the
                    // tolerance on each side. Threshold 10 with tolerance 0.5 accepts values
                    // strictly between 9 and 11, so 9 and 11 themselves fail.
                    if (tolerance != 0.0d) {
                        return value.compareTo(threshold.subtract(new BigDecimal(tolerance).multiply(new BigDecimal(2)))) > 0
                                && value.compareTo(threshold.add(new BigDecimal(tolerance).multiply(new BigDecimal(2)))) < 0;
                    }
                    // compareTo ignores scale, so 2.0 equals 2 here.
                    return value.compareTo(threshold) == 0;
                }
                break;
            case BETWEEN:
                if (lowerBound == null) {
                    return null;
                }
                // Both bounds are inclusive: range 1 to 5 accepts 1 and 5. A lower bound above the
                // upper one matches nothing.
                return value.compareTo(lowerBound) >= 0 && value.compareTo(upperBound) <= 0;
            default:
                break;
        }
        return null;
    }

}
