/*
 * Adapts a media-store Uri to a ByteBuffer loader. handles() screens out unsuitable Uris, then
 * buildLoadData() pairs a UriFetcher for the Uri with a UriDataFetcher. The UriDataFetcher
 * receives the file and network loaders and the requested size and options.
 */
package app.loader

import android.content.Context
import android.net.Uri
import android.os.Build
import java.io.InputStream
import java.nio.ByteBuffer
import key.UriFetcher
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil
import model.LoadData
import model.ModelLoader
import options.LoadOptions

internal class UriModelLoader(
    context: Context,
    private val fileLoader: ModelLoader<Uri, ByteBuffer>,
    private val networkLoader: ModelLoader<Uri, InputStream>,
    private val dataClass: Class<ByteBuffer>
) : ModelLoader<Uri, ByteBuffer> {

    /**
     * Keeps the application context rather than the caller's, so the fetchers built later never
     * hold a shorter-lived context.
     */
    private val appContext = context.applicationContext

    /**
     * False below Android Q (API 29) for every Uri, and false for any Uri that is not a
     * media-store Uri.
     */
    override fun handles(model: Uri) =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && MediaStoreUtil.isMediaStoreUri(model)

    /**
     * Builds a fresh pair on each call, passing width, height and options through unchanged.
     */
    override fun buildLoadData(
        model: Uri,
        width: Int,
        height: Int,
        options: LoadOptions
    ) = LoadData(
        UriFetcher(model),
        UriDataFetcher(appContext, fileLoader, networkLoader, model, width, height, options, dataClass)
    )

}
