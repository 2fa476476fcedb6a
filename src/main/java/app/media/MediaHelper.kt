/*
 * Collects many unrelated callback implementations and static helpers in one class. Glide-style
 * callbacks form one group: a bitmap pool that never reuses bitmaps, GIF transcoding and encoding
 * from the decoder's raw bytes, and video data-source setup from a ParcelFileDescriptor.
 * Screen-tree callbacks only log through a logger that is created lazily in ActivityProvider.
 * Other overrides either do nothing or return constants. The companion adds enum lookups that fall
 * back to a default constant, a profile merge, a content-resolver query, paired show/hide
 * animators, a single-thread executor factory, an MD5 helper, reflection and type-projection
 * helpers, and the lazily created shared instance.
 */
package app.media

import app.camera.util.CameraUtils
import ac.TypeParameterDescriptor
import app.chat.Attachment
import app.exec.NamedThreadFactory
import app.exec.ShutdownTask
import app.root.SessionState
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.util.Log
import android.view.View
import android.view.animation.PathInterpolator
import app.user.SelfEmployedProfile
import app.user.SsoProfile
import app.user.UserProfile
import bf.BuildContextHandler
import account.BusinessActivityType
import app.citizenship.Citizenship
import br.ClarificationType
import bu.DocumentType
import ca.ResetListener
import ca.StateListener
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.VideoDecoder
import com.bumptech.glide.load.resource.bitmap.y_2
import e3.ArraySlice
import e3.BufferUtils
import app.provider.ActivityProvider
import f3.Transcoder
import app.model.ResolvedState
import app.model.Resolver
import app.chat.util.throwCannotCreateInstance
import gd.DescriptorUtils
import h1.ScreenNode
import hf.Node
import logging.DefaultLogger
import j2.Logger2
import m2.GifFrameDecoder
import n2.DigestUpdater
import n2.LoadOptions
import n2.ResourceFileEncoder
import o1.Routing
import oc.TypeAttributes
import oc.TypeFlexibility
import app.tree.ChildCallbacks
import q9.MarkdownRenderContext
import q9.MarkdownVisitor
import r1.Plugin
import rh.DocumentFormat
import payment.copy.IncomeType
import w2.AnimatedGif
import we.AppLogger
import x2.Executable
import app.net.ActivityRegistry
import app.net.LifecycleListener
import app.net.LifecycleSource
import app.net.ListenerRegistry
import network.result.FileType
import app.analytics.AnalyticsSink
import java.io.File
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import java.nio.Buffer
import java.security.MessageDigest
import java.util.ArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import kotlin.reflect.KClass
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.b0_2
import kotlin.reflect.jvm.internal.impl.types.d1_2
import kotlin.reflect.jvm.internal.impl.types.l0_2
import kotlin.reflect.jvm.internal.impl.types.m1_2
import kotlin.reflect.jvm.internal.impl.types.u_2

/**
 * Many of these overrides are empty or return a fixed value, so calls through those interfaces are
 * accepted without side effects.
 */
open class MediaHelper : BuildContextHandler, Executable, ListenerRegistry, Transcoder,
    VideoDecoder.MediaInitializer<Any>, ResourceFileEncoder, LifecycleSource, ActivityRegistry, StateListener,
    ResetListener, DigestUpdater, ChildCallbacks, BitmapPool, Plugin, Resolver {

    companion object {
        /**
         * Holds the shared object that getInstance fills on first use; as a public var it can also
         * be replaced directly, which bypasses the lock in getInstance.
         */
        @JvmField
        var instance: MediaHelper? = null

        @JvmStatic
        fun projectTypeArgument(
            parameter: TypeParameterDescriptor,
            typeAttr: u_2,
            typeParameterUpperBoundEraser: d1_2,
            erasedUpperBound: b0_2
        ): l0_2 {
            // Attributes that are not TypeAttributes always get the erased upper bound with an out
            // projection, without looking at flexibility or the parameter.
            if (typeAttr !is TypeAttributes) {
                return l0_2(erasedUpperBound, Variance.OUT_VARIANCE)
            }
            var attributes: TypeAttributes = typeAttr
            // Only raw attributes keep their own flexibility; every other attributes object is
            // forced to INFLEXIBLE before the ordinal check below.
            if (!attributes.isRaw) {
                attributes = attributes.withFlexibility(TypeFlexibility.INFLEXIBLE)
            }
            val ordinal = attributes.flexibility.ordinal
            // Ordinals 0 and 1 share the branch that looks at the parameter's variance, ordinal 2
            // gives an invariant erased bound, and any other ordinal throws.
            if (ordinal != 0 && ordinal != 1) {
                if (ordinal == 2) {
                    return l0_2(erasedUpperBound, Variance.INVARIANT)
                }
                throw NoWhenBranchMatchedException()
            } else if (!parameter.variance.e) {
                return l0_2(DescriptorUtils.getBuiltIns(parameter).nullableAnyType, Variance.INVARIANT)
            } else {
                // If the erased bound's u0() has type parameters, it is returned as an out
                // projection; otherwise the projection is built by m1_2.l from the parameter and
                // the adjusted attributes.
                if (!erasedUpperBound.u0().parameters.isEmpty()) {
                    return l0_2(erasedUpperBound, Variance.OUT_VARIANCE)
                }
                return m1_2.l(parameter, attributes)
            }
        }

        @JvmStatic
        fun createHideAnimator(swipeDismissLayout: View, contentContainer: View): AnimatorSet {
            // Cubic Bezier curve with control points (0.4, 0) and (0.2, 1); createShowAnimator
            // uses the same curve, so both directions share one easing.
            val pathInterpolator = PathInterpolator(0.4f, 0.0f, 0.2f, 1.0f)
            // Each animator is given only an end value, so it starts from the property's current
            // value; a hide started mid-show fades from the partial alpha instead of jumping.
            val ofFloat = ObjectAnimator.ofFloat(swipeDismissLayout, "alpha", 0.0f)
            val ofFloat2 = ObjectAnimator.ofFloat(contentContainer, "translationY", 16.0f)
            val animatorSet = AnimatorSet()
            // The hide runs for 245 ms, 50 ms shorter than the 295 ms show. It moves the content
            // down by 16 pixels while the swipe layout fades to transparent.
            animatorSet.setDuration(245L)
            animatorSet.interpolator = pathInterpolator
            animatorSet.playTogether(ofFloat, ofFloat2)
            return animatorSet
        }

        @JvmStatic
        fun queryFileInfo(context: Context, uri: Uri): Attachment? {
            // A null projection asks for every column; a null cursor goes straight to the null
            // return below.
            val query = context.contentResolver.query(uri, null, null, null, null)
            if (query != null) {
                try {
                val columnIndex = query.getColumnIndex("_display_name")
                val columnIndex2 = query.getColumnIndex("_size")
                // An empty result or a missing display-name column gives null. A missing size
                // column still gives an attachment, with its size left null.
                if (!query.moveToFirst() || columnIndex < 0) return null
                val fileName = query.getString(columnIndex)
                val size = if (columnIndex2 >= 0) query.getString(columnIndex2) else null
                // The cursor is closed on every exit, and the attachment holds only the copied
                // name and size plus the uri.
                return Attachment(0L, null, FileType.Unknown, null, null, null, null, if (size != null) size.toLong() else null, fileName, uri)
                } finally {
                    query.close()
                }
            }
            return null
        }

        @JvmStatic
        fun createShowAnimator(swipeDismissLayout: View, contentContainer: View): AnimatorSet {
            val pathInterpolator = PathInterpolator(0.4f, 0.0f, 0.2f, 1.0f)
            val ofFloat2 = ObjectAnimator.ofFloat(swipeDismissLayout, "alpha", 1.0f)
            // Reverses createHideAnimator: alpha back to 1 and translationY back to 0, so calling
            // show after hide restores the starting layout.
            val ofFloat = ObjectAnimator.ofFloat(contentContainer, "translationY", 0.0f)
            val animatorSet = AnimatorSet()
            animatorSet.setDuration(295L)
            animatorSet.interpolator = pathInterpolator
            animatorSet.playTogether(ofFloat2, ofFloat)
            return animatorSet
        }

        @JvmStatic
        fun mergeProfiles(ssoProfile: SsoProfile, selfEmployedProfile: SelfEmployedProfile): UserProfile {
            // Arguments are positional, so their order must follow UserProfile's constructor
            // exactly. Identity and contact fields come from the SSO profile, and status, bank and
            // income fields come from the self-employed profile. Both sources supply a phone and
            // an email, and each pair fills its own slots.
            return UserProfile(
                ssoProfile.id, ssoProfile.login, ssoProfile.firstName, ssoProfile.lastName, ssoProfile.middleName,
                ssoProfile.birthDate, ssoProfile.phone, ssoProfile.email, ssoProfile.inn, ssoProfile.snils,
                ssoProfile.avatarUrl, selfEmployedProfile.status, selfEmployedProfile.registrationDate,
                selfEmployedProfile.unregistrationDate, selfEmployedProfile.unregistrationReason,
                selfEmployedProfile.regionCode, selfEmployedProfile.activities, selfEmployedProfile.address,
                selfEmployedProfile.phone, selfEmployedProfile.email, selfEmployedProfile.accountNumber,
                selfEmployedProfile.bankBik, selfEmployedProfile.bankName, selfEmployedProfile.taxPeriod,
                selfEmployedProfile.incomeLimit, selfEmployedProfile.totalIncome, selfEmployedProfile.bonusAmount,
                selfEmployedProfile.debtAmount, selfEmployedProfile.updatedAt
            )
        }

        @JvmStatic
        fun fromCode(code: String): Citizenship {
            var citizenship: Citizenship? = null
            val values = Citizenship.values()
            var i = 0
            // Linear scan in declaration order; the first constant whose code equals the input
            // wins, so a duplicated code resolves to the earlier constant, and an unknown code
            // such as an empty string yields Citizenship.None.
            while (true) {
                if (i >= values.size) {
                    citizenship = null
                    break
                }
                val candidate = values[i]
                if (candidate.code == code) {
                    citizenship = candidate
                    break
                }
                i++
            }
            return citizenship ?: Citizenship.None
        }

        @JvmStatic
        fun incomeTypeFromCode(code: String): IncomeType {
            var incomeType: IncomeType? = null
            val values = IncomeType.values()
            var i = 0
            // Same first-match scan over IncomeType; any code that no constant carries, including
            // differing letter case, falls back to IncomeType.NONE.
            while (true) {
                if (i >= values.size) {
                    incomeType = null
                    break
                }
                val candidate = values[i]
                if (candidate.code == code) {
                    incomeType = candidate
                    break
                }
                i++
            }
            return incomeType ?: IncomeType.NONE
        }

        @JvmStatic
        fun fromDescription(str: String?): ClarificationType {
            var clarificationType: ClarificationType? = null
            val values = ClarificationType.values()
            var i = 0
            // Matches on description rather than code; a null input matches a constant whose
            // description is null, if one exists, and otherwise gives ClarificationType.None.
            while (true) {
                if (i >= values.size) {
                    clarificationType = null
                    break
                }
                val candidate = values[i]
                if (candidate.description == str) {
                    clarificationType = candidate
                    break
                }
                i++
            }
            return clarificationType ?: ClarificationType.None
        }

        @JvmStatic
        fun fromValue(value: String): BusinessActivityType {
            var businessActivityType: BusinessActivityType? = null
            val values = BusinessActivityType.values()
            var i = 0
            // Compares the value field with case-sensitive equals; no match returns
            // BusinessActivityType.None rather than null, so callers never see a missing result.
            while (true) {
                if (i >= values.size) {
                    businessActivityType = null
                    break
                }
                val candidate = values[i]
                if (candidate.value == value) {
                    businessActivityType = candidate
                    break
                }
                i++
            }
            return businessActivityType ?: BusinessActivityType.None
        }

        @JvmStatic
        fun documentTypeFromValue(str: String?): DocumentType {
            var documentType: DocumentType? = null
            val values = DocumentType.values()
            var i = 0
            // The input may be null and matches only a constant whose value is null; otherwise the
            // fallback is DocumentType.UNKNOWN.
            while (true) {
                if (i >= values.size) {
                    documentType = null
                    break
                }
                val candidate = values[i]
                if (candidate.value == str) {
                    documentType = candidate
                    break
                }
                i++
            }
            return documentType ?: DocumentType.UNKNOWN
        }

        @JvmStatic
        fun fromRhCode(str: String): rh.DocumentType {
            var documentType: rh.DocumentType? = null
            val values = rh.DocumentType.values()
            var i = 0
            // Looks up the rh package's DocumentType by code, not the bu one used just above;
            // unmatched codes give its UNKNOWN constant.
            while (true) {
                if (i >= values.size) {
                    documentType = null
                    break
                }
                val candidate = values[i]
                if (candidate.code == str) {
                    documentType = candidate
                    break
                }
                i++
            }
            return documentType ?: rh.DocumentType.UNKNOWN
        }

        @JvmStatic
        fun fromRhDescription(str: String): DocumentFormat {
            var documentFormat: DocumentFormat? = null
            val values = DocumentFormat.values()
            var i = 0
            // Despite the name this matches DocumentFormat descriptions; when nothing matches, the
            // result is DocumentFormat.NEW, not an unknown marker.
            while (true) {
                if (i >= values.size) {
                    documentFormat = null
                    break
                }
                val candidate = values[i]
                if (candidate.description == str) {
                    documentFormat = candidate
                    break
                }
                i++
            }
            return documentFormat ?: DocumentFormat.NEW
        }

        @JvmStatic
        @Synchronized
        fun getInstance(): MediaHelper {
            // @Synchronized on a companion function locks the companion object, so concurrent
            // first calls create a single instance.
            if (instance == null) {
                instance = MediaHelper()
            }
            return instance!!
        }

        // Single-thread executor whose worker threads carry the given name; it is shut down with the VM.
        @JvmStatic
        fun createNamedExecutor(str: String): ExecutorService {
            // Core and maximum size are both 1, so tasks run one at a time in submission order;
            // the keep-alive of 0 does not apply to the core thread.
            val timeUnit = TimeUnit.MILLISECONDS
            val linkedBlockingQueue = LinkedBlockingQueue<Runnable>()
            val atomicLong = AtomicLong(1L)
            val namedThreadFactory = NamedThreadFactory(str, atomicLong)
            // The queue is unbounded, so tasks are rejected only after shutdown, and DiscardPolicy
            // then drops them silently instead of throwing.
            val discardPolicy = ThreadPoolExecutor.DiscardPolicy()
            // The unconfigurable wrapper hides the ThreadPoolExecutor, so callers cannot cast it
            // back to change the pool size or policy.
            val unconfigurableExecutorService = Executors.unconfigurableExecutorService(
                ThreadPoolExecutor(1, 1, 0L, timeUnit, linkedBlockingQueue, namedThreadFactory, discardPolicy)
            )
            val runtime = Runtime.getRuntime()
            val shutdownTask = ShutdownTask(unconfigurableExecutorService, 0)
            // Each call registers another shutdown hook, so creating executors repeatedly
            // accumulates hooks for the life of the process.
            runtime.addShutdownHook(Thread(shutdownTask, "Shutdown Hook for " + str))
            return unconfigurableExecutorService
        }

        @JvmStatic
        fun md5Digest(str: String): ByteArray {
            // Hashes the UTF-8 bytes of the string built from the input and a fixed suffix; the
            // result is always 16 bytes, and equal inputs always give equal digests.
            return MessageDigest.getInstance("MD5")
                .digest(CameraUtils.concat(str, "SALT_PLACEHOLDER").toByteArray(Charsets.UTF_8))
        }

        @JvmStatic
        fun getParameterUpperBound(parameterizedType: ParameterizedType): Type {
            // Only the first type argument is inspected. For a wildcard the first upper bound is
            // returned, so List<? extends Number> gives Number and List<? super Integer> gives
            // Object.
            val actualTypeArguments = parameterizedType.actualTypeArguments
            if (actualTypeArguments.size > 0) {
                val type = actualTypeArguments[0]
                return if (type is WildcardType) type.upperBounds[0] else type
            }
            val sb = StringBuilder()
            sb.append("Index 0 not in range [0,")
            sb.append(actualTypeArguments.size)
            sb.append(") for ")
            sb.append(parameterizedType)
            throw IllegalArgumentException(sb.toString())
        }
    }

    fun appendLineBreak(markdownVisitor: MarkdownVisitor, node: Node) {
        val renderContext = markdownVisitor as MarkdownRenderContext
        // A break is emitted only when the node has a following sibling, so the last node adds no
        // trailing newline; the cast fails for any visitor that is not a MarkdownRenderContext.
        if (node.next != null) {
            renderContext.ensureNewLine()
            renderContext.builder.append('\n')
        }
    }

    fun logWarning(message: String) {
        AppLogger.warn(message)
    }

    override fun trimMemory(level: Int) {
    }

    override fun clearMemory() {
    }

    /**
     * Bitmaps handed to the pool are recycled at once, so callers must not touch them afterwards;
     * d and f always allocate new bitmaps, and trimMemory and clearMemory therefore have nothing
     * to release.
     */
    override fun put(bitmap: Bitmap) {
        bitmap.recycle()
    }

    override fun d(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun updateDigest(keyBytes: ByteArray, value: Any?, messageDigest: MessageDigest) {
    }

    override fun execute() {
    }

    override fun f(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun observeProfile(listener: LifecycleListener) {
        // The listener is started immediately and no reference is kept, which is why onStop has
        // nothing to undo.
        listener.onStart()
    }

    override fun onChildActivationRequired(child: ScreenNode, routing: Routing) {
        // The shared logger is created on first use and stored back, so later calls from either
        // child callback reuse the same instance.
        var logger = ActivityProvider.logger
        if (logger == null) {
            logger = DefaultLogger()
            ActivityProvider.logger = logger
        }
        logger.log("Child requires client code activation! Routing: " + routing + ", child: " + child, null)
    }

    override fun onActivityAttached(activity: Activity) {
    }

    override fun isEqual(value: Any?, other: Any?): Boolean {
        // Identity is checked first. A null value equals only a null other; otherwise the value's
        // own equals decides.
        var equals = value === other
        if (!equals && value != null) {
            equals = value.equals(other)
        }
        return equals
    }

    // Returns the raw GIF bytes, reusing the decoder's backing array when it covers the whole buffer.
    override fun transcode(resource: Resource<*>, options: LoadOptions): Resource<*> {
        // The casts assume the resource holds an AnimatedGif whose decoder is a GifFrameDecoder;
        // anything else throws ClassCastException.
        val drawable = resource.get() as AnimatedGif
        val buffer = (drawable.state.frameLoader.decoder as GifFrameDecoder).rawData.asReadOnlyBuffer()
        val slice = if (!buffer.isReadOnly && buffer.hasArray()) {
            ArraySlice(buffer.array(), buffer.arrayOffset(), buffer.limit())
        } else {
            null
        }
        val bytes: ByteArray
        // The backing array is reused only when the slice starts at offset 0 and its limit equals
        // the array length: a 1024-byte array with limit 1024 is returned as is, while limit 1000
        // goes to the copy.
        if (slice != null && slice.offset == 0 && slice.limit == (slice.data as ByteArray).size) {
            bytes = buffer.array()
        } else {
            // Copying through a fresh view with its position reset to 0 reads limit bytes from the
            // start and leaves the decoder's own buffer position unchanged.
            val readOnlyBuffer = buffer.asReadOnlyBuffer()
            bytes = ByteArray(readOnlyBuffer.limit())
            (readOnlyBuffer as Buffer).position(0)
            readOnlyBuffer.get(bytes)
        }
        return y_2(bytes)
    }

    override fun initializeExtractor(extractor: MediaExtractor, data: Any) {
        // Data must be a ParcelFileDescriptor; the descriptor is passed through and not closed
        // here, so the caller keeps ownership of it.
        extractor.setDataSource((data as ParcelFileDescriptor).fileDescriptor)
    }

    override fun onStop(listener: LifecycleListener) {
    }

    override fun release(value: Any?) {
    }

    override fun getVersion(options: LoadOptions): Int {
        // A fixed version of 1 means the same options always give the same version.
        return 1
    }

    override fun encode(data: Any, file: File, options: LoadOptions): Boolean {
        val drawable = (data as Resource<*>).get() as AnimatedGif
        var z: Boolean
        try {
            // Writes the decoder's raw GIF bytes straight to the file, so the file holds the
            // original encoded data and not re-encoded frames.
            BufferUtils.toFile((drawable.state.frameLoader.decoder as GifFrameDecoder).rawData.asReadOnlyBuffer(), file)
            z = true
        } catch (e: IOException) {
            // Level 5 is Log.WARN; only an IOException is caught and turned into false, and any
            // other exception propagates to the caller.
            if (Log.isLoggable("GifEncoder", 5)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
            z = false
        }
        return z
    }

    // Only the session state can be created here; any other class is rejected.
    override fun resolve(stateKlass: KClass<*>): ResolvedState {
        if (stateKlass != SessionState::class) {
            throwCannotCreateInstance(stateKlass)
        }
        // Each call builds a new SessionState with fixed initial arguments; nothing is cached
        // between calls.
        return SessionState(null, 0L, false, false)
    }

    override fun getDepth(): Int {
        // Depth 0 together with a null root child makes this node report no children.
        return 0
    }

    override fun getRootChild(): ScreenNode? {
        return null
    }

    override fun onChildDeactivationRequired(child: ScreenNode, routing: Routing) {
        var logger = ActivityProvider.logger
        if (logger == null) {
            logger = DefaultLogger()
            ActivityProvider.logger = logger
        }
        logger.log("Child requires client code deactivation! Routing: " + routing + ", child: " + child, null)
    }

    override fun test(value: Any?): Boolean {
        // Every value, including null, passes.
        return true
    }

    /**
     * Same contract as initializeExtractor: the data must be a ParcelFileDescriptor, and the
     * caller still owns the descriptor.
     */
    override fun initializeRetriever(retriever: MediaMetadataRetriever, data: Any) {
        retriever.setDataSource((data as ParcelFileDescriptor).fileDescriptor)
    }

    override fun buildPlugins(buildContexts: ArrayList<*>): List<*> {
        // The build contexts are ignored; every call returns the same AnalyticsSink.DEFAULT list.
        return AnalyticsSink.DEFAULT
    }

    override fun onDestroy() {
    }
}
