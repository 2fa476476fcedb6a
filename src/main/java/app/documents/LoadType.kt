package app.documents

/**
 * The stage of a certificate download: asked for (calling), being prepared, started.
 */
enum class LoadType {
    DownloadTypeCalling,
    DownloadTypeInPreparing,
    DownloadTypeStart
}
