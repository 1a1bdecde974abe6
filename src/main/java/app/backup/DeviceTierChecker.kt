/*
 * Reads total memory from ActivityManager.MemoryInfo and the processor count from Runtime. The LOW
 * conditions are checked before the MID ones.
 */
package app.backup

import android.app.ActivityManager
import android.content.Context

/**
 * Sorts the device into a performance tier by its memory and cores; the call services take the
 * fast parallel path on LOW and MID devices when the performance mode is "auto".
 */
object DeviceTierChecker {
    enum class Tier { LOW, MID, HIGH }

    fun getTier(context: Context): Tier {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val info = ActivityManager.MemoryInfo().also { manager.getMemoryInfo(it) }
        // Integer division rounds the total down, so a device reporting 5.9 GiB counts as 5.
        val totalGb = info.totalMem / (1024L * 1024L * 1024L)
        return when {
            manager.isLowRamDevice || totalGb < 3 -> Tier.LOW
            // Only devices with at least 6 GiB and at least 8 cores reach HIGH. For example, a 12
            // GiB device with 6 cores is MID.
            totalGb < 6 || Runtime.getRuntime().availableProcessors() < 8 -> Tier.MID
            else -> Tier.HIGH
        }
    }
}
