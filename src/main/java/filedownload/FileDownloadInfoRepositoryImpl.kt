package filedownload

import app.download.DownloadedFilesDao_Impl

/**
 * The downloaded-files table ([dao], with its database and statements, which the download tasks
 * query and update directly) and the API the files are fetched through.
 */
class FileDownloadInfoRepositoryImpl(
    val dao: DownloadedFilesDao_Impl,
    val fileDownloadApi: FileDownloadApi,
) : FileDownloadInfoRepository
