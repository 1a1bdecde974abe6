// Stand-in for Media3 Transformer (androidx.media3:media3-transformer:1.4.1, ExportResult), which no registry
// here serves.
package androidx.media3.transformer;

import androidx.media3.common.C;

/** What an export produced. */
public final class ExportResult {
    /** Duration of the output in milliseconds, or C.TIME_UNSET. */
    public final long durationMs;
    /** Size of the output file in bytes, or C.LENGTH_UNSET. */
    public final long fileSizeBytes;

    ExportResult(long durationMs, long fileSizeBytes) {
        this.durationMs = durationMs;
        this.fileSizeBytes = fileSizeBytes;
    }

    static ExportResult unset() {
        return new ExportResult(C.TIME_UNSET, C.LENGTH_UNSET);
    }
}
