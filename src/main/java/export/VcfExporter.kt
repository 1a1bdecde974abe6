package export

// Bound in the app component and handed to BackupHelper, which keeps no member of it.
class VcfExporter
