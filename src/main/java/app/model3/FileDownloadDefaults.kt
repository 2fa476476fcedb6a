package app.model3

/**
 * The state of an attachment whose download has not started; every attachment begins here.
 */
object FileDownloadDefaults : FileDownload()
