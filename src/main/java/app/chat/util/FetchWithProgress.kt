package app.chat.util

import app.network.ProgressListener
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody

/** The client downloads with progress run on. */
private val downloadClient by lazy { OkHttpClient() }

/**
 * Runs this request and hands back the response's body, which tells [onProgress] how far it has
 * been read as the caller reads it (see [ProgressListener]); null when the response has no body.
 * A response other than a success throws, its body closed.
 */
fun Request.fetchWithProgress(onProgress: (Float) -> Unit): ResponseBody? {
    val response = downloadClient.newCall(this).execute()
    if (!response.isSuccessful) {
        response.close()
        throw IOException("HTTP ${response.code} for $url")
    }
    return response.body?.let { body -> ProgressListener(body) { onProgress(it.toFloat()) } }
}
