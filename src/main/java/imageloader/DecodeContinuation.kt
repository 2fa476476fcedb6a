package imageloader

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope
import imageloader.e_2
import imageloader.p_2
import app.image.request.k_2
import app.image.size.h_2

/**
 * Passes the request through the loader's chain, starting at index 0.
 */
fun decodeContinuation(
    request: k_2,
    imageLoader: p_2,
    size: h_2,
    eventListener: e_2,
    placeholderBitmap: Bitmap?
): suspend CoroutineScope.() -> Any? = {
    val chain = r.l_2(request, imageLoader.f, 0, request, size, eventListener, placeholderBitmap != null)
    chain.b(request)
}
