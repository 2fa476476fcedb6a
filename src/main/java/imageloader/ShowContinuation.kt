package imageloader

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import imageloader.p_2
import app.image.request.k_2

/**
 * Runs the request on the immediate main dispatcher, notifies the target view's manager and waits for the result.
 */
fun showContinuation(imageLoader: p_2, request: k_2): suspend CoroutineScope.() -> Any? = {
    val job = async(Dispatchers.Main.immediate, block = fetchContinuation(imageLoader, request))
    val target = request.c
    if (target is y.a_2) {
        // This runs only for y.a_2 targets. It happens after the fetch job starts and before its
        // result is awaited.
        a0.g_2.c((target as y.b).e).a()
    }
    job.await()
}
