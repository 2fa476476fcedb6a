/*
 * Packs a target, two arguments and an integer type code into one Runnable so many unrelated
 * deferred tasks share a class. run() switches on the code, casts the three stored values to the
 * types that branch expects, and either forwards them to a static helper or does the work inline.
 * Inline branches build an SDK instance from formatted text, fill a result cell and release a
 * latch, chain a callable's result into a completion holder, enqueue metric messages, log a
 * personalization assignment once per key, relay HTTP callbacks and attach a filter badge. A code
 * paired with the wrong argument types fails with ClassCastException only when run.
 */
package androidx.camera.core.processing

import analytics.AnalyticsInterop
import analytics.AnalyticsLogger
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.camera.core.ImageProcessor
import androidx.camera.video.internal.audio.AudioSource
import androidx.camera.video.internal.audio.AudioStream
import androidx.camera.video.internal.audio.BufferedAudioStream
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.room.QueryInterceptorDatabase
import androidx.work.WorkRequest
import androidx.work.impl.Processor
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.WorkerUpdater
import androidx.work.impl.WorkerWrapper
import androidx.work.impl.utils.futures.SettableFuture
import async.CompletionForwarder
import com.appsflyer.internal.AFb1tSDK
import com.appsflyer.internal.AFi1rSDK
import com.appsflyer.internal.AFi1xSDK
import com.google.android.material.badge.BadgeUtils
import com.google.firebase.messaging.i_2
import com.google.firebase.perf.session.SessionManager
import config.ChoicesPayload
import container.SdkContainer
import app.documents3.DocumentsListView
import app.documents3.DocumentsViewState
import executors.BackgroundExecutors
import http.CallbackForwarder
import http.DelegatingCall
import retrofit2.Response as HttpResponse
import http.ResponseCallback
import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import kotlin.jvm.internal.Ref
import metrics.ClientInfo
import metrics.DecorationContent
import metrics.DeviceInfo
import metrics.MetricMessage
import metrics.ResponseObserver
import personalization.PersonalizationSource
import providers.ProviderHolder
import ru.selnotix.design.chip.Chip
import ru.selnotix.edo.ribs.databinding.RibDocumentsListBinding
import sdk.SdkInstance
import sdk.SdkRuntimeOptions
import session.SessionDetails
import stability.StabilityLevel
import tasks.PlaceholderSlots
import tasks.TaskResult
import transport.ConstraintContentLambda

/**
 * Runnable that performs one of several deferred tasks, selected by [type],
 * on [target] with up to two extra arguments.
 */
class b(
    val target: Any?,
    val firstArg: Any?,
    val secondArg: Any?,
    val type: Int,
) : Runnable {

    /**
     * Parameters come in a different order than the primary constructor and the code is fixed to
     * TYPE_AF_RUNNING_TASK; the Runnable ends up in firstArg and the AFi1xSDK in secondArg.
     */
    constructor(target: AFi1rSDK?, secondArg: AFi1xSDK?, firstArg: Runnable?) :
        this(target, firstArg, secondArg, TYPE_AF_RUNNING_TASK)

    /**
     * Each branch reads target, firstArg and secondArg through unchecked casts, so the values
     * given at construction must fit the branch for type; any code with no named branch falls to
     * the documents badge branch at the end.
     */
    override fun run() {
        when (type) {
            // Forwarding branches like this one do nothing beyond casting and passing the values
            // on in the order written.
            TYPE_DSP_RELEASE -> DefaultSurfaceProcessor.j(
                target as DefaultSurfaceProcessor,
                firstArg as Runnable,
                secondArg as Runnable,
            )
            TYPE_INTERNAL_IMAGE_SUBMIT -> InternalImageProcessor.a(
                target as InternalImageProcessor,
                firstArg as ImageProcessor.Request,
                secondArg as CallbackToFutureAdapter.Completer<Void>,
            )
            TYPE_SPN_READY_OUTPUT -> SurfaceProcessorNode.b(
                target as SurfaceProcessorNode,
                firstArg as SurfaceEdge,
                secondArg as Map.Entry<*, *>,
            )
            TYPE_AUDIO_CALLBACK -> AudioSource.j(
                target as AudioSource,
                firstArg as Executor,
                secondArg as AudioSource.AudioSourceCallback,
            )
            TYPE_AUDIO_STREAM_CALLBACK -> BufferedAudioStream.c(
                target as BufferedAudioStream,
                firstArg as AudioStream.AudioStreamCallback,
                secondArg as Executor,
            )
            TYPE_QIDB_EXEC_SQL -> QueryInterceptorDatabase.o(
                target as QueryInterceptorDatabase,
                firstArg as String,
                secondArg as Array<Any>,
            )
            TYPE_QIDB_BIND -> QueryInterceptorDatabase.p(
                target as QueryInterceptorDatabase,
                firstArg as String,
                secondArg as List<*>,
            )
            TYPE_PROCESSOR_START -> Processor.c(
                target as Processor,
                firstArg as com.google.common.util.concurrent.b,
                secondArg as WorkerWrapper,
            )
            // Here target is the future, not the object whose helper is called.
            TYPE_WORKER_UPDATER -> WorkerUpdater.b(
                target as SettableFuture<*>,
                firstArg as WorkManagerImpl,
                secondArg as WorkRequest,
            )
            TYPE_FLOWABLE_DEEPLINK -> AFb1tSDK.c(
                target as AFb1tSDK,
                firstArg as android.content.Context,
                secondArg as android.content.Intent,
            )
            // secondArg is passed before firstArg, so the helper gets the AFi1xSDK and then the
            // Runnable, the same order the secondary constructor takes them.
            TYPE_AF_RUNNING_TASK -> AFi1rSDK.b(
                target as AFi1rSDK,
                secondArg as AFi1xSDK,
                firstArg as Runnable,
            )
            TYPE_SDK_START -> {
                val listener = target as (SdkInstance) -> Unit
                val container = firstArg as SdkContainer
                val stabilityLevel = secondArg as StabilityLevel
                // The container's config must be SdkRuntimeOptions; its header, body, detail and
                // footer formatters each render the stability level, and their outputs are joined
                // in that order.
                val builder = StringBuilder()
                    .append((container.config as SdkRuntimeOptions).headerFormatter.format(stabilityLevel))
                    .append((container.config as SdkRuntimeOptions).bodyFormatter.format(stabilityLevel))
                    .append((container.config as SdkRuntimeOptions).detailFormatter.format(stabilityLevel))
                    .append((container.config as SdkRuntimeOptions).footerFormatter.format(stabilityLevel))
                // The listener receives the StringBuilder itself, not a String.
                listener.invoke(SdkInstance(container, builder))
            }
            // target is a shared reference cell: the task's return value is written into it, and
            // the latch is counted down in finally so a thread waiting on it is released even when
            // the task throws; in that case the cell keeps its earlier value and the exception
            // leaves run().
            TYPE_RUN_ON_BACKGROUND -> {
                @Suppress("UNCHECKED_CAST")
                val backgroundTask = target as Ref.ObjectRef<Any?>
                val task = firstArg as Function0<*>
                val countDownLatch = secondArg as CountDownLatch
                val executor = BackgroundExecutors.service
                try {
                    backgroundTask.element = task.invoke()
                } finally {
                    countDownLatch.countDown()
                }
            }
            // The callable's result must be a TaskResult, whose completion is relayed to
            // callCompleter by a CompletionForwarder run on callExecutor.
            TYPE_BACKGROUND_CALLABLE -> {
                val callCallable = target as Callable<*>
                val callExecutor = firstArg as Executor
                val callCompleter = secondArg as PlaceholderSlots
                try {
                    (callCallable.call() as TaskResult).addListener(
                        callExecutor,
                        CompletionForwarder(1, callCompleter),
                    )
                } catch (e: Exception) {
                    // Reached when call() throws or its result is not a TaskResult; the error goes
                    // to the completer's task instead of leaving run().
                    callCompleter.task.setException(e)
                }
            }
            TYPE_INTENT_SERVICE_HANDLE -> {
                val intentService = target as i_2
                val intent = firstArg as android.content.Intent
                val completion = secondArg as PlaceholderSlots
                // The completion is set to null in finally, so anything waiting on it is released
                // whether or not handleIntent throws; a thrown exception still leaves run().
                try {
                    intentService.handleIntent(intent)
                } finally {
                    completion.setResult(null)
                }
            }
            TYPE_FPM_SYNC_CONFIG -> SessionManager.b(
                target as SessionManager,
                firstArg as android.content.Context,
                secondArg as SessionDetails,
            )
            // The three sync branches differ only in the field they set: each builds a fresh
            // MetricMessage, sets client info, device info or decoration content on it, and
            // enqueues the builder with the observer.
            TYPE_SYNC_PROFILES -> {
                val transport = target as ConstraintContentLambda
                val clientInfo = firstArg as ClientInfo
                val observer = secondArg as ResponseObserver
                val messageBuilder = MetricMessage.newBuilder()
                // ensureMutable runs before the setter so the write lands in the builder's own
                // instance.
                messageBuilder.ensureMutable()
                MetricMessage.setClientInfo(messageBuilder.instance as MetricMessage, clientInfo)
                transport.enqueue(messageBuilder, observer)
            }
            TYPE_SYNC_INTERACTIONS -> {
                val transport = target as ConstraintContentLambda
                val deviceInfo = firstArg as DeviceInfo
                val observer = secondArg as ResponseObserver
                val messageBuilder = MetricMessage.newBuilder()
                messageBuilder.ensureMutable()
                MetricMessage.setDeviceInfo(messageBuilder.instance as MetricMessage, deviceInfo)
                transport.enqueue(messageBuilder, observer)
            }
            TYPE_SYNC_DECORATIONS -> {
                val transport = target as ConstraintContentLambda
                val decorationContent = firstArg as DecorationContent
                val observer = secondArg as ResponseObserver
                val messageBuilder = MetricMessage.newBuilder()
                messageBuilder.ensureMutable()
                MetricMessage.setDecorationContent(messageBuilder.instance as MetricMessage, decorationContent)
                transport.enqueue(messageBuilder, observer)
            }
            // Nothing is logged unless the analytics provider yields a non-null object, metadata
            // and values are both non-empty, metadata holds an object for key, and that object has
            // a non-empty choiceId; each failed check ends the task without a result.
            TYPE_PERSONALIZATION_ALE -> {
                val personalizationSource = target as PersonalizationSource
                val key = firstArg as String
                val choicesPayload = secondArg as ChoicesPayload
                val store = personalizationSource.store
                val analytics = (store.analyticsProvider as ProviderHolder).get() as AnalyticsInterop?
                if (analytics != null) {
                    val metadata = choicesPayload.metadata
                    if (metadata.length() >= 1) {
                        val values = choicesPayload.values
                        if (values.length() >= 1) {
                            val choice = metadata.optJSONObject(key)
                            if (choice != null) {
                                val choiceId = choice.optString("choiceId")
                                if (choiceId.isNotEmpty()) {
                                    @Suppress("UNCHECKED_CAST")
                                    val assignments = store.assignments as MutableMap<Any?, Any?>
                                    // Log each assignment only once per key.
                                    synchronized(assignments) {
                                        // Check and store happen under the map's lock, so two runs
                                        // for the same key and choiceId log once; a different
                                        // choiceId for the same key replaces the entry and logs
                                        // again. The return leaves run() entirely.
                                        if (choiceId == assignments[key]) {
                                            return
                                        }
                                        assignments[key] = choiceId
                                    }
                                    val bundle = Bundle()
                                    bundle.putString("arm_key", key)
                                    bundle.putString("arm_value", values.optString(key))
                                    bundle.putString("personalization_id", choice.optString("personalizationId"))
                                    // -1 is stored when the choice object has no armIndex.
                                    bundle.putInt("arm_index", choice.optInt("armIndex", -1))
                                    bundle.putString("group", choice.optString("group"))
                                    val logger = analytics as AnalyticsLogger
                                    logger.logEvent("fp", "personalization_assignment", bundle)
                                    // A second event carries only the choiceId, sent after the
                                    // assignment event.
                                    val fpidBundle = Bundle()
                                    fpidBundle.putString("_fpid", choiceId)
                                    logger.logEvent("fp", "_fpc", fpidBundle)
                                }
                            }
                        }
                    }
                }
            }
            TYPE_CALLBACK_ON_RESPONSE -> {
                val callbackTask = target as CallbackForwarder
                val callback = firstArg as ResponseCallback
                val response = secondArg as HttpResponse
                val call = callbackTask.owner as DelegatingCall
                // If the underlying call was canceled by the time this runs, a received response
                // is reported as an IOException failure instead of being delivered.
                if (call.delegate.isCanceled()) {
                    callback.onFailure(call, IOException("Canceled"))
                } else {
                    callback.onResponse(call, response)
                }
            }
            TYPE_CALLBACK_ON_FAILURE -> {
                val callbackTask = target as CallbackForwarder
                val callback = firstArg as ResponseCallback
                val error = secondArg as Throwable
                // Failures pass through unchanged, with the forwarder's owner call as the call
                // argument.
                callback.onFailure(callbackTask.owner as DelegatingCall, error)
            }
            else -> {
                val view = target as DocumentsListView
                val viewState = firstArg as DocumentsViewState
                val binding = secondArg as RibDocumentsListBinding
                // The badge count is set from the number of selected filter chips before the badge
                // is attached to the filters chip, with null as the custom parent.
                view.badgeDrawable.setNumber(viewState.filtersChipsViewModel.selectedCount)
                val documentsListFiltersChip: Chip =
                    binding.documentsListFiltersChip
                BadgeUtils.attachBadgeDrawable(
                    view.badgeDrawable,
                    documentsListFiltersChip,
                    null,
                )
            }
        }
    }

    /**
     * Codes must match what callers pass to the primary constructor; 10 is also set by the
     * secondary constructor, and an unlisted value such as 22 runs the documents badge branch.
     */
    private companion object {
        const val TYPE_DSP_RELEASE = 0
        const val TYPE_INTERNAL_IMAGE_SUBMIT = 1
        const val TYPE_SPN_READY_OUTPUT = 2
        const val TYPE_AUDIO_CALLBACK = 3
        const val TYPE_AUDIO_STREAM_CALLBACK = 4
        const val TYPE_QIDB_EXEC_SQL = 5
        const val TYPE_QIDB_BIND = 6
        const val TYPE_PROCESSOR_START = 7
        const val TYPE_WORKER_UPDATER = 8
        const val TYPE_FLOWABLE_DEEPLINK = 9
        const val TYPE_AF_RUNNING_TASK = 10
        const val TYPE_SDK_START = 11
        const val TYPE_RUN_ON_BACKGROUND = 12
        const val TYPE_BACKGROUND_CALLABLE = 13
        const val TYPE_INTENT_SERVICE_HANDLE = 14
        const val TYPE_FPM_SYNC_CONFIG = 15
        const val TYPE_SYNC_PROFILES = 16
        const val TYPE_SYNC_INTERACTIONS = 17
        const val TYPE_SYNC_DECORATIONS = 18
        const val TYPE_PERSONALIZATION_ALE = 19
        const val TYPE_CALLBACK_ON_RESPONSE = 20
        const val TYPE_CALLBACK_ON_FAILURE = 21
    }
}
