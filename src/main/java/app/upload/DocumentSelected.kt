/*
 * Output event that reports the selected document's type, citizenship, passport flag, title and
 * subtitle.
 */
package app.upload

import app.citizenship.Citizenship
import app.upload.DocumentUploadEvent as UploadPhotoOutput

class DocumentSelected(
    val type: String,
    val citizenship: Citizenship,
    val withPassport: Boolean,
    docTitle: String,
    docSubtitle: String,
) : UploadPhotoOutput()
