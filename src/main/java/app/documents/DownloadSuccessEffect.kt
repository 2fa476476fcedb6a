package app.documents

/**
 * The certificate was downloaded and cached; loading stops.
 */
class DownloadSuccessEffect : DocEffect()
