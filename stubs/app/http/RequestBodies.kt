// Stand-in for OkHttp's RequestBody.create(String, MediaType?) as the shrunk name the app's callers use
// (app.http.RequestBodies). Hands on to OkHttp's toRequestBody.
package app.http

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

object RequestBodies {

    /** A request body of [content] in UTF-8, sent as [contentType]. */
    @JvmStatic
    fun create(content: String, contentType: MediaType?): RequestBody = content.toRequestBody(contentType)
}
