package filedownload

/**
 * Where the download managers keep what they know of downloaded files.
 */
interface FileDownloadInfoRepository
