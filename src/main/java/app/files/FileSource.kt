package app.files

import android.content.ContentResolver
import android.net.Uri
import okhttp3.RequestBody

/**
 * The files the user picks (camera shots, gallery images, documents), reached by their content or
 * file URI: their metadata through contentResolver, their bytes as a request body for upload.
 */
interface FileSource {

    val contentResolver: ContentResolver

    /**
     * A request body that reads the file at uri when it is written, so the file is never held in
     * memory whole.
     */
    fun createRequestBody(uri: Uri): RequestBody
}
