package app.documents

/**
 * News for DownloadSuccessEffect: the certificate is downloaded.
 */
class DownloadSuccessResult : DocResult()
