/*
 * One class fills many loader, codec and delegate roles, and its integer type field picks the
 * behavior of getValue and createModelLoader. The other methods ignore type. They point a
 * MediaExtractor or MediaMetadataRetriever at one slice of an AssetFileDescriptor, write a
 * ByteBuffer to a file, and open or close a ParcelFileDescriptor. One more logs uncaught executor
 * errors.
 */
package app.media.loader

import android.content.res.AssetFileDescriptor
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.support.v4.media.session.i_2
import android.util.Log
import com.bumptech.glide.load.engine.e0_2
import com.bumptech.glide.load.engine.j
import com.bumptech.glide.load.resource.bitmap.d0_2
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import kotlin.reflect.jvm.internal.impl.types.b0_2
import load.DataFetcher
import load.DataKey
import load.LoadOptions
import reflection.PropertyReference
import models.DelegatingModelLoader
import models.DecorationContent
import models.DecorationUpdateScope
import models.ModelLoader
import models.ModelLoaderFactory
import models.SheetAction
import models.TextFieldPaddingStyle
import pool.ViewEvent
import cache.ResourceDecoder
import executor.ResourceEncoder
import types.Disposer
import delegation.Cleaner
import delegates.DelegateHolder
import buffers.BufferWriter

class MultiSourceLoader : ViewEvent, ResourceDecoder,
        ResourceEncoder, SheetAction, DataFetcher,
        DecorationContent,
        d0_2, Disposer, Cleaner{

    @JvmField
    var type: Int = 0

    constructor(type: Int) {
        this.type = type
    }

    // The second argument only selects this constructor; it is not used.
    constructor(type: Int, marker: Int) : this(
        when (type) {
            in IntRange(3, 17) -> type
            else -> 2
        }
    )

    /**
     * The default 29 matches no case in createModelLoader, so it takes the else branch.
     */
    constructor() : this(29)

    @Throws(IOException::class)
    override fun l(extractor: MediaExtractor, dataSource: Any?) {
        // A non-AssetFileDescriptor source fails this cast; passing offset and length limits
        // reading to the descriptor's slice, not the whole file.
        val dataSource1 = dataSource as AssetFileDescriptor
        extractor.setDataSource(dataSource1.fileDescriptor, dataSource1.startOffset, dataSource1.length)
    }

    override fun logUncaughtError(t: Throwable) {
        // Nothing is logged unless the ERROR level is enabled for this tag.
        if (Log.isLoggable("GlideExecutor", Log.ERROR)) {
            Log.e("GlideExecutor", "Request threw uncaught throwable", t)
        }
    }

    override fun writeByteBuffer(data: Any?, file: File, options: LoadOptions): Boolean {
        return try {
            // A source that is not a ByteBuffer throws ClassCastException, which is not caught;
            // only an IOException is turned into false.
            BufferWriter.writeToFile(data as ByteBuffer?, file)
            true
        } catch (e: IOException) {
            // Level 3 is Log.DEBUG, so the failure is logged only when debug logging is on for
            // this tag.
            if (Log.isLoggable("ByteBufferEncoder", 3)) {
                Log.d("ByteBufferEncoder", "Failed to write data", e)
            }
            false
        }
    }

    /**
     * Empty body: releasing needs no work here.
     */
    override fun release(obj: DataKey, config: j) {}

    override fun getDataClass(): Class<ParcelFileDescriptor> {
        return ParcelFileDescriptor::class.java
    }

    @Throws(IOException::class)
    override fun closeFileDescriptor(fd: Any) {
        (fd as ParcelFileDescriptor).close()
    }

    override fun getValue(thisRef: Any?, property: PropertyReference): Any? {
        val values = (thisRef as DelegateHolder).values
        // The type field serves as the lookup key into the holder's values, so each instance reads
        // one fixed entry.
        return values.get(type)
    }

    override fun getFile(source: DataKey): File? {
        // Always null, whatever the key.
        return null
    }

    override fun create(): Any {
        return e0_2()
    }

    override fun u(retriever: MediaMetadataRetriever, data: Any?) {
        (data as AssetFileDescriptor).let {
            // Same slicing as l: offset and length restrict the retriever to the descriptor's
            // region.
            retriever.setDataSource(it.fileDescriptor,  it.startOffset, it.length)
        }
    }

    override fun getType(): b0_2 {
        // Every value of type ends in the same throw, so getType never returns.
        when (this.type) {
            0 -> throw IllegalStateException("This method should not be called")
            1 -> throw IllegalStateException("This method should not be called")
            else -> {
            }
        }
        throw IllegalStateException("This method should not be called")
    }

    override fun createModelLoader(s: ModelLoaderFactory): ModelLoader {
        // 23 wraps a new i_2 built from this and 5; 26 and 27 build Uri loaders for
        // AssetFileDescriptor and InputStream; any other value, such as 29, builds from
        // DecorationUpdateScope with flag 1.
        return when (this.type) {
            23 -> {
                DelegatingModelLoader(i_2(this, 5), 0)
            }
            26 -> {
                TextFieldPaddingStyle(s.build(Uri::class.java, AssetFileDescriptor::class.java), 0)
            }
            27 -> {
                TextFieldPaddingStyle(s.build(Uri::class.java, InputStream::class.java), 0)
            }
            else -> {
                TextFieldPaddingStyle(s.build(DecorationUpdateScope::class.java, InputStream::class.java), 1)
            }
        }
    }

    @Throws(FileNotFoundException::class)
    override fun openFileDescriptor(assetPath: File): Any {
       // Throws FileNotFoundException when the file cannot be opened, and returns the descriptor
       // typed only as Any.
       return ParcelFileDescriptor.open(assetPath, 268435456)
    }
}
