/*
 * Holds only the two-value result enum of an export.
 */
package app.export

/** Writes contacts to a vCard file; the result says whether the file can be shared. */
class ContactsExporter {
    enum class ExportResult {
        EXPORT_FAIL,
        EXPORT_OK,
    }
}
