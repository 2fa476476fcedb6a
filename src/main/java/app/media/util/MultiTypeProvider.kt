/*
 * Acts as a single object whose integer mode picks how it behaves across many unrelated
 * interfaces: choosing module versions, providing values, building model loaders, constructing
 * collections, handling throwables, parsing settings JSON and handing byte buffers to Android
 * media readers. The mode is set at construction, and each mode-switched method reads it again on
 * every call, so an instance only behaves correctly in the role its mode was chosen for. The
 * companion object holds a nullable shared instance and the HTTP header helpers, where
 * mergeHeaders relies on isEndToEndHeader to decide which headers from each side survive.
 */
package app.media.util

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.support.v4.media.session.i_2

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.engine.k_2
import com.bumptech.glide.load.resource.bitmap.c0_2
import com.bumptech.glide.load.resource.bitmap.d0_2
import com.bumptech.glide.load.resource.bitmap.m_2

import animation.Keyframe
import app.chat.util.ModuleSelection
import app.chat.util.ModuleVersionPolicy
import app.chat.util.ModuleVersions
import clocks.Clock
import eventstore.StoreConfig
import eventstore.StoreSchema
import http.AnimatedVisibilityBody
import http.BasicTextFieldContent
import json.ObjectFactory
import json.OrderedMap
import keyframes.KeyframeSource
import media.MediaHandler
import provision.ValueProvider
import rib.RibFactoryWrapper
import runtime.SafeExecutor
import settings.Settings
import settings.SettingsParser
import threading.ThrowableHandler

import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.nio.ByteBuffer
import java.util.ArrayDeque
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.ConcurrentSkipListMap
import java.util.concurrent.Executors

import org.json.JSONObject

import loading.DecorationUpdateScope
import loading.DefaultLoaderFactory
import loading.FileLoaderFactory
import loading.FileOpener
import loading.LoaderFactory
import loading.ModelLoader
import loading.MultiLoaderFactory
import loading.StreamLoaderFactory
import loading.TextFieldPaddingStyle

/**
 * mode is a public mutable field, so changing it later alters the next results of selectModule,
 * get, build, handle and construct.
 */
class MultiTypeProvider(@JvmField var mode: Int) : KeyframeSource, ThrowableHandler, LoaderFactory, FileOpener, m_2,
    d0_2, ValueProvider, ModuleVersionPolicy, SettingsParser, ObjectFactory, MediaHandler {

    // the argument only selects mode 10
    constructor(tag: Any?) : this(10) {

    }

    /**
     * Mode 11 matches no explicit branch anywhere, so this instance gets every else path: the
     * default version rule, Clock(0), a stream loader, rethrowing handle and an OrderedMap.
     */
    constructor() : this(11) {

    }

    override fun getDataClass(): Class<*> {
        return InputStream::class.java
    }

    override fun b(bitmap: Bitmap, bitmapPool: BitmapPool) {

    }

    override fun isValueChanged(f: Float): Boolean {
        throw IllegalStateException("not implemented")
    }

    override fun getCurrentKeyframe(): Keyframe {
        throw IllegalStateException("not implemented")
    }

    /**
     * The selection is 1 when the remote version wins and -1 when the local one wins. In mode 4
     * the remote version is always asked with true, and the local version is read only when the
     * remote is 0. For example, remote 0 and local 3 gives -1. When both are 0, selection is left
     * as ModuleSelection sets it.
     */
    override fun selectModule(context: Context, moduleId: String, versions: ModuleVersions): ModuleSelection {
        when (mode) {
            4 -> {
                val result = ModuleSelection()
                result.remoteVersion = versions.getRemoteVersion(context, moduleId, true)
                if (result.remoteVersion != 0) {
                    result.selection = 1
                } else {
                    result.localVersion = versions.getLocalVersion(context, moduleId)
                    if (result.localVersion != 0) {
                        result.selection = -1
                    }
                }
                return result
            }

            // Mode 5 never reads the local version, so selection depends only on whether the
            // remote version is nonzero.
            5 -> {
                val result = ModuleSelection()
                result.remoteVersion = versions.getRemoteVersion(context, moduleId, false)
                result.selection = if (result.remoteVersion != 0) 1 else 0
                return result
            }

            // The remote lookup gets true only when no local version exists. With local 0, the
            // sign of remote decides: 5 gives 1, -2 gives -1, and 0 gives 0. Otherwise remote must
            // be strictly greater, so local 3 and remote 3 gives -1.
            6 -> {
                val result = ModuleSelection()
                val remote: Int
                result.localVersion = versions.getLocalVersion(context, moduleId)
                if (result.localVersion != 0) {
                    remote = versions.getRemoteVersion(context, moduleId, false)
                    result.remoteVersion = remote
                } else {
                    remote = versions.getRemoteVersion(context, moduleId, true)
                    result.remoteVersion = remote
                }
                val local = result.localVersion
                result.selection = if (local == 0) {
                    if (remote != 0) (if (0 < remote) 1 else -1) else 0;
                } else {
                    if (local < remote) 1 else -1
                }
                return result
            }

            else -> {
                // Differs from mode 6 only on ties: remote >= local picks 1, so local 3 and remote
                // 3 gives 1 here.
                val result = ModuleSelection()
                val remote: Int
                result.localVersion = versions.getLocalVersion(context, moduleId)
                if (result.localVersion != 0) {
                    remote = versions.getRemoteVersion(context, moduleId, false)
                    result.remoteVersion = remote
                } else {
                    remote = versions.getRemoteVersion(context, moduleId, true)
                    result.remoteVersion = remote
                }
                val local = result.localVersion
                result.selection = if (local == 0) {
                    if (remote != 0) (if (remote >= 0) 1 else -1) else 0;
                } else {
                    if (remote >= local) 1 else -1
                }
                return result
            }
        }
    }

    /**
     * The returned stream is owned by the caller and is closed through close, which expects the
     * same InputStream type that getDataClass reports.
     */
    override fun open(file: File): Any {
        return FileInputStream(file)
    }

    override fun isCachedValueEnabled(f: Float): Boolean {
        return false
    }

    /**
     * Mode 0 builds a new single-thread executor on every call. Mode 3 throws instead of returning
     * a null default.
     */
    override fun get(): Any {
        return when (mode) {
            0 -> {
                SafeExecutor(
                    Executors.newSingleThreadExecutor(),
                    0
                )
            }
            1 -> {
                "com.google.android.datatransport.events"
            }
            2 -> {
                StoreSchema.VERSION
            }
            3 -> {
                StoreConfig.DEFAULT ?: throw NullPointerException(
                    "Cannot return " +
                            "null from a non" +
                            "-@Nullable @Provides method"
                )
            }
            // The inner check repeats the mode, so mode 4 yields Clock(1) and every other
            // unmatched mode yields Clock(0).
            4 -> {
                when (mode) {
                    4 -> Clock(
                        1
                    )
                    else -> Clock(0)
                }
            }
            else -> {
                when (mode) {
                    4 -> Clock(
                        1
                    )
                    else -> Clock(0)
                }
            }
        }
    }

    override fun h() {

    }

    /**
     * Mode 23 passes this instance and 6 to i_2. Mode 26 asks multiFactory for a Uri to
     * ParcelFileDescriptor loader. Every other mode wraps the DecorationUpdateScope to InputStream
     * loader from multiFactory. Modes 24 and 26 mean different things here than in construct.
     */
    override fun build(multiFactory: MultiLoaderFactory): ModelLoader {
        return when (mode) {
            23 -> FileLoaderFactory(
                i_2(
                    this,
                    6
                ), 0
            )
            24 -> DefaultLoaderFactory(0)
            26 -> TextFieldPaddingStyle(
                multiFactory.build(
                    Uri::class.java,
                    ParcelFileDescriptor::class.java
                ), 0
            )
            else -> StreamLoaderFactory(
                multiFactory.build(
                    DecorationUpdateScope::class.java,
                    InputStream::class.java
                )
            )
        }
    }

    override fun isEmpty(): Boolean {
        return true
    }

    override fun getEndProgress(): Float {
        return 1.0f
    }

    override fun getStartDelayProgress(): Float {
        return 0.0f
    }

    /**
     * obj must be a ByteBuffer, or the cast throws ClassCastException before the extractor is
     * touched.
     */
    override fun l(mediaExtractor: MediaExtractor, obj: Any) {
        mediaExtractor.setDataSource(c0_2(obj as ByteBuffer))
    }

    /**
     * Mode 21 discards the throwable. Every other mode rethrows it wrapped, keeping th, which may
     * be null, as the cause.
     */
    override fun handle(th: Throwable?) {
        when (mode) {
            21 -> {
            }
            else -> {
                throw RuntimeException("Request threw uncaught throwable", th)
            }
        }
    }

    /**
     * settings_version is read but its value is not kept. When session is absent, an empty object
     * is used so the event limit falls back to 8. features must exist, since getJSONObject throws
     * JSONException without it.
     */
    override fun parse(timeSource: MultiTypeProvider, json: JSONObject): Settings {
        json.optInt("settings_version", 0)
        val cacheDurationSeconds: Int = json.optInt("cache_duration", 3600)
        val uploadRate: Double = json.optDouble("on_demand_upload_rate_per_minute", 10.0)
        val backoffBase = json.optDouble("on_demand_backoff_base", 1.2)
        val backoffStepSeconds = json.optInt("on_demand_backoff_step_duration_seconds", 60)
        val sessionData: com.caverock.androidsvg.b
        if (json.has("session")) {
            val session = json.getJSONObject("session")
            sessionData = com.caverock.androidsvg.b(session.optInt("max_custom_exception_events", 8), 4)
        } else {
            val emptySession = JSONObject()
            sessionData = com.caverock.androidsvg.b(emptySession.optInt("max_custom_exception_events", 8), 4)
        }
        val features = json.getJSONObject("features")
        val featureFlags = k_2(
            features.optBoolean("collect_reports", true),
            features.optBoolean("collect_anrs", false),
            features.optBoolean("collect_build_ids", false)
        )
        // The duration is widened to Long before the multiply by 1000, so large values do not
        // overflow Int. With the default of 3600, expiry becomes now plus 3,600,000 ms, unless
        // expires_at overrides it.
        val cacheDuration =
            cacheDurationSeconds.toLong()
        return Settings(
            (if (json.has("expires_at")) json.optLong("expires_at") else cacheDuration * 1000 + System.currentTimeMillis()),
            sessionData,
            featureFlags,
            uploadRate,
            backoffBase,
            backoffStepSeconds
        )
    }

    /**
     * Modes 24 to 27 give sorted, deque or concurrent sorted containers. Any other mode gets
     * OrderedMap(true).
     */
    override fun construct(): Any {
        return when (mode) {
            24 -> {
                TreeSet<Any>()
            }
            25 -> {
                ArrayDeque<Any>()
            }
            26 -> {
                ConcurrentSkipListMap<Any, Any>()
            }
            27 -> {
                TreeMap<Any, Any>()
            }
            else -> {
                OrderedMap(true)
            }
        }
    }

    override fun close(obj: Any) {
        (obj as InputStream).close()
    }

    /**
     * Same ByteBuffer requirement as l, applied to a metadata retriever.
     */
    override fun u(mediaMetadataRetriever: MediaMetadataRetriever, obj: Any) {
        mediaMetadataRetriever.setDataSource(c0_2(obj as ByteBuffer))
    }

    companion object {
        /**
         * Starts as null, so readers must check it before use.
         */
        @JvmField
        var sharedInstance: MultiTypeProvider? = null

        @JvmStatic
        fun createSolvaVel(solvaVel: Function1<*, *>): RibFactoryWrapper {
            return RibFactoryWrapper(solvaVel)
        }

        /**
         * responseHeaders is the base set and s holds newer values. A base header is dropped if it
         * is a Warning whose value starts with "1". It is also dropped if it is an end-to-end,
         * non-content header that s also carries. For example, if both sides have ETag, only s's
         * value is kept.
         */
        @JvmStatic
        fun mergeHeaders(
            responseHeaders: BasicTextFieldContent,
            s: BasicTextFieldContent
        ): BasicTextFieldContent {
            val headersBuilder = AnimatedVisibilityBody()
            val size = responseHeaders.size()
            for (index in 0 until size) {
                val name: String = responseHeaders.name(index)
                val value: String = responseHeaders.value(index)
                if ((!"Warning".equals(name, ignoreCase = true) || !value.startsWith("1")) &&
                    ("Content-Length".equals(name, ignoreCase = true) ||
                            "Content-Encoding".equals(name, ignoreCase = true) ||
                            "Content-Type".equals(name, ignoreCase = true) ||
                            !isEndToEndHeader(name) || s.get(name) == null)
                ) {
                    headersBuilder.addLenient(name, value)
                }
            }

            // From s, only end-to-end headers other than the three content headers are added, so
            // s's Connection or Content-Length never replaces the base one.
            val size2 = s.size()
            for (index in 0 until size2) {
                val name = s.name(index)
                if (!"Content-Length".equals(name, ignoreCase = true) &&
                    !"Content-Encoding".equals(name, ignoreCase = true) &&
                    !"Content-Type".equals(name, ignoreCase = true) && isEndToEndHeader(name)
                ) {
                    headersBuilder.addLenient(name, s.value(index))
                }
            }
            return headersBuilder.build()
        }

        /**
         * Case-insensitive, and it returns false only for the eight listed hop-by-hop names.
         */
        @JvmStatic
        fun isEndToEndHeader(fieldName: String): Boolean {
            return !"Connection".equals(fieldName, ignoreCase = true) &&
                    !"Keep-Alive".equals(fieldName, ignoreCase = true) &&
                    !"Proxy-Authenticate".equals(fieldName, ignoreCase = true) &&
                    !"Proxy-Authorization".equals(fieldName, ignoreCase = true) &&
                    !"TE".equals(fieldName, ignoreCase = true) &&
                    !"Trailers".equals(fieldName, ignoreCase = true) &&
                    !"Transfer-Encoding".equals(fieldName, ignoreCase = true) &&
                    !"Upgrade".equals(fieldName, ignoreCase = true)
        }
    }
}
