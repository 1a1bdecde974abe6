package app.anr

import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.anrreport.ANRHandler
import app.persistence.ReportPersistence
import java.io.File

/**
 * Mode 0 compares InstrumentData objects and any other mode compares File objects; the casts throw on
 * other types.
 */
class ReportComparator(@JvmField val mode: Int) : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int {
        return when (mode) {
            0 -> {
                val report1 = o1 as InstrumentData
                val report2 = o2 as InstrumentData
                if (CrashShieldHandler.isObjectCrashing(ANRHandler::class.java)) {
                    0
                } else {
                    try {
                        // Newer timestamps sort first, since t2 is compared to t1; a report
                        // without a timestamp sorts ahead of one with a timestamp.
                        report1.compareTo(report2)
                    } catch (th: Throwable) {
                        CrashShieldHandler.handleThrowable(th, ANRHandler::class.java)
                        0
                    }
                }
            }
            // Orders report files by the fixed-length prefix of their names
            else -> {
                val file1 = o1 as File
                val file2 = o2 as File
                // A name shorter than NAME_LENGTH makes substring throw.
                val nameLength = ReportPersistence.NAME_LENGTH
                file1.name.substring(0, nameLength).compareTo(file2.name.substring(0, nameLength))
            }
        }
    }
}
