package app.model3

/**
 * Where a chat attachment's download stands: not started ([FileDownloadDefaults]), running
 * ([Progress]), finished ([FileDownloadSuccess]) or failed ([ErrorEvent]).
 */
sealed class FileDownload
