// Stand-in for Media3 Transformer (androidx.media3:media3-transformer:1.4.1, ExportException), which no
// registry here serves.
package androidx.media3.transformer;

/**
 * This stub keeps four of Media3's error codes, none of its factories.
 */
public final class ExportException extends Exception {
    public static final int ERROR_CODE_IO_UNSPECIFIED = 2000;
    public static final int ERROR_CODE_IO_FILE_NOT_FOUND = 2005;
    public static final int ERROR_CODE_ENCODING_FORMAT_UNSUPPORTED = 4003;
    public static final int ERROR_CODE_MUXING_FAILED = 7001;

    public final int errorCode;

    ExportException(String message, Throwable cause, int errorCode) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
