package app.upload

import android.net.Uri

/**
 * This is the only PdfPayload that ActionConsumer forwards; type becomes the PhotoHeader's
 * documentType.
 */
class PhotoPicked(
    val photoUri: Uri,
    val type: String,
) : PdfPayload()
