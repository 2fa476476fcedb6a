package filedownload

/**
 * Whether a download may use, and adds to, the downloaded-files table.
 */
enum class CacheStrategy {
    /** A file already downloaded from the URL and still readable is handed back without a new download; a new download is recorded. */
    NORMAL,

    /** Always downloads, and records nothing. */
    IGNORE,
}
