package app.documents

/**
 * News that a download was asked for (LoadType.DownloadTypeCalling).
 */
object DownloadCallingResult : DocResult()
