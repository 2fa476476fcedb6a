package filedownload

import io.reactivex.Observable

/**
 * Downloads a file of the backend to the device's downloads for a screen. Callers also name it
 * filedownload.DownloadManager and app.files2.FileDownloader.
 */
interface FileDownloadManager {

    /**
     * Downloads [url]; the file is saved under its server-given name, or [title] when
     * the server gives none. Emits the [FileDownloadResult]s of the download, then completes once
     * the file is on the device; a failure ends the stream with its error.
     */
    fun startDownload(url: String, title: String): Observable<*>
}
