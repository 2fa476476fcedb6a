package app.documents

/**
 * What the personal documents (certificates) feature is asked to do: pick a certificate type,
 * download the picked one for a year, or open the fallback URL when the download failed.
 */
sealed class DocAction
