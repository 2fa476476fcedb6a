package imageloader

import kotlinx.coroutines.CoroutineScope
import imageloader.p_2
import app.image.request.k_2

/**
 * Executes the request through the loader with request type 0.
 */
fun fetchResultContinuation(imageLoader: p_2, request: k_2): suspend CoroutineScope.() -> Any? = {
    p_2.a(imageLoader, request, 0)
}
