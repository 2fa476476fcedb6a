/*
 * Upload-screen event reporting the document type the user picked.
 */
package app.uploadphotos

import app.uploadphotos.UiEvent as UploadEvent
class DocTypeSelected(val type: String): UploadEvent()
