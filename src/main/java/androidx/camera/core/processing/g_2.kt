/*
 * Bundles unrelated callbacks into one class whose constructor slots e, i and v hold captured
 * arguments and whose d picks a branch where a method has several. get builds rib builders. apply
 * works on a SQLite event store, and execute calls it through a nested instance with d = 2 inside
 * a transaction before scheduling work. subscribe saves an HTTP response body into the shared
 * downloads folder. continueWith activates fetched remote config or opens a realtime HTTP
 * connection, while onEnter and onSuccess collect matching tree elements and publish rollout
 * state. Each instance only works when e, i and v have the exact types that the called method
 * casts them to; otherwise a ClassCastException is thrown.
 */
package androidx.camera.core.processing

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.util.Log

import androidx.camera.core.DynamicRange
import androidx.concurrent.futures.CallbackToFutureAdapter

import password.auth.PasswordAuthorizationBuilder

import tracking.EventBuilder

import callables.TaskCallable

import com.google.android.gms.measurement.internal.j6_2
import com.google.android.gms.measurement.internal.x7_2
import com.google.firebase.messaging.u_2
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException

import app.bytes.ComponentFactoryProvider

import config.ActivationContinuation
import config.RemoteConfig

import configstore.ConfigContainer
import configstore.RealtimeConnectionHandler

import app.news.NewsConsumer

import app.permissions.RootPermissionsBuilder

import filedownload.CachedFileResult
import filedownload.PdfDownloadManager

import emitters.EmitterImpl

import guard.Visitor

import helpers.Logs
import helpers.RolloutsStateFactory

import okhttp3.ResponseBody
import app.body.ResponseParser

import javax.inject.Provider

import installations.InstallationToken

import mapping.PriorityMapping

import metrics.ClientMetrics
import metrics.GlobalMetrics
import metrics.LogEventDropped
import metrics.LogSourceMetrics
import metrics.Reason
import metrics.StorageMetrics
import metrics.TimeWindow

import network.HttpResponse

import nodes.Element
import nodes.Node

import app.load.UploadPhotoOfDocsRootRibBuilder

import app.account.PasswordAuthBuilder

import persistence.CursorHandler
import persistence.EventStoreConfig
import persistence.Executable
import persistence.PersistedEvent
import persistence.SQLiteEventStore

import app.pinhash.PinAuthBuilder

import publishing.SubscriberNotifier

import reactive.ActionStream
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import app.region.input.RootRegionInputBuilder

import registration2.RegistrationRib

import ribs.ChildRibs
import app.di3.EdoRibBuilder
import ribs.RegistrationDependency
import ribs.RibComponent

import runtime.EncodedPayload
import runtime.EventInternal
import runtime.TransportContext
import runtime.TransportContextImpl

import scheduler.DefaultScheduler

import scheduling.DroppedEventRecorder
import scheduling.WorkScheduler

import selector.ElementList
import selector.ElementMatcher
import selector.Handler

import app.settings.RootSettingsBuilder

import subscribers.RolloutsSubscriber

import tasks.OnSuccessListener
import tasks.ResultTask
import tasks.SuccessContinuation

import time.WallClock

import transport.Encoding

import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.Executor

/**
 * Every method reads its inputs from e, i and v by casting. d is read only in get, apply and
 * continueWith, so for the other methods any d value behaves the same.
 */
@Suppress("UNCHECKED_CAST")
class g_2(
    @JvmField val e: Any?,
    @JvmField val i: Any?,
    @JvmField val v: Any?,
    @JvmField val d: Int
) : CallbackToFutureAdapter.Resolver<Void>, Visitor, Executable, OnSuccessListener,
    SuccessContinuation, Handler, ObservableOnSubscribe, Provider {

    /**
     * d 0 to 4 each name one builder, and any other value, including negatives, falls through to
     * the PinAuthBuilder branch. For example, d = 3 builds an UploadPhotoOfDocsRootRibBuilder from
     * e, i and v in that order.
     */
    override fun get(): Any? {
        return when (d) {
            // Only the dependency is taken from the PasswordAuthorizationBuilder, and v is passed
            // on as a one-argument callback.
            0 -> PasswordAuthBuilder(
                (e as ComponentFactoryProvider),
                (i as PasswordAuthorizationBuilder).dependency,
                (v as Function1<Any?, Unit>)
            )
            1 -> {
                val childRibs = e as ChildRibs
                val newsConsumer = i as NewsConsumer
                val actions = v as ActionStream
                // The new rib gets a fresh ChildRibs over the same scope, and its dependency is
                // read through .value on the scope component's registrationDependency.
                val scope = childRibs.scope
                RegistrationRib(
                    (scope.d as RibComponent).registrationDependency.value as RegistrationDependency,
                    ChildRibs(scope),
                    newsConsumer,
                    actions
                )
            }
            // The settings builder contributes only its dependency, not itself.
            2 -> RootPermissionsBuilder(
                (e as ComponentFactoryProvider),
                (i as EdoRibBuilder),
                (v as RootSettingsBuilder).dependency
            )
            3 -> UploadPhotoOfDocsRootRibBuilder(
                (e as ComponentFactoryProvider),
                (i as ChildRibs),
                (v as NewsConsumer)
            )
            4 -> RootRegionInputBuilder(
                (e as ComponentFactoryProvider),
                (i as ChildRibs),
                (v as NewsConsumer)
            )
            else -> {
                // Same as d = 1, except the dependency comes from pinAuthDependency() and the
                // result is a PinAuthBuilder.
                val childRibs = e as ChildRibs
                val newsConsumer = i as NewsConsumer
                val actions = v as ActionStream
                val scope = childRibs.scope
                PinAuthBuilder(
                    (scope.d as RibComponent).pinAuthDependency(),
                    ChildRibs(scope),
                    newsConsumer,
                    actions
                )
            }
        }
    }

    /**
     * Hands the processor, dynamic range, shader provider and completer to
     * DefaultSurfaceProcessor.e. Whatever that returns becomes the resolver's result, which
     * CallbackToFutureAdapter uses as a debug label.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Void>): Any? {
        return DefaultSurfaceProcessor.e(
            (e as DefaultSurfaceProcessor),
            (i as DynamicRange),
            (v as ShaderProvider),
            completer
        )
    }

    /**
     * Called for each node of a tree walk. Only Element nodes are tested against root i, and
     * matches are appended to v in visit order. depth is ignored.
     */
    override fun onEnter(node: Node?, depth: Int) {
        val matcher = e as ElementMatcher
        val root = i as Element
        val matches = v as ElementList
        if (node is Element) {
            if (matcher.matches(root, node)) {
                matches.add(node)
            }
        }
    }

    override fun onLeave(node: Node?, depth: Int) {
    }

    /**
     * e is always the event store. input is a SQLiteDatabase for d = 2 and 3 and a Cursor for d =
     * 4 and every other value.
     */
    override fun apply(input: Any?): Any? {
        val store = e as SQLiteEventStore
        return when (d) {
            2 -> {
                val event = i as EventInternal
                val transportContext = v as TransportContext
                val db = input as SQLiteDatabase
                // Used bytes are page_size times page_count, both read from store.getDatabase()
                // rather than from db. For example, 4096-byte pages times 2500 pages give
                // 10,240,000 bytes; reaching maxStorageSizeInBytes skips the write.
                val pageCount = store.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong()
                val usedBytes = store.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount
                val config = store.config
                if (usedBytes >= config.maxStorageSizeInBytes) {
                    // Storage is full: the event is counted as dropped instead of being stored.
                    store.inTransaction(DroppedEventRecorder(1L, event.transportName, Reason.CACHE_FULL))
                    -1L
                } else {
                    // An existing transport_contexts row is reused. Otherwise a row is inserted
                    // and the row id returned by insert becomes the context id.
                    val existingContextId = SQLiteEventStore.getTransportContextId(db, transportContext)
                    val contextId: Long = if (existingContextId != null) {
                        existingContextId
                    } else {
                        val values = ContentValues()
                        val contextImpl = transportContext as TransportContextImpl
                        values.put("backend_name", contextImpl.backendName)
                        values.put("priority", PriorityMapping.toInt(contextImpl.priority))
                        // A new context starts with next_request_ms 0.
                        values.put("next_request_ms", 0)
                        val extras = contextImpl.extras
                        if (extras != null) {
                            // Extras are written as Base64 text, and the column is left unset when
                            // there are none.
                            values.put("extras", Base64.encodeToString(extras, Base64.DEFAULT))
                        }
                        db.insert("transport_contexts", null, values)
                    }
                    val bytes = event.encodedPayload.bytes
                    val maxBlobSize = config.maxBlobByteSizePerRow
                    // A payload no larger than maxBlobByteSizePerRow is kept inline in the events
                    // row.
                    val inline = bytes.size <= maxBlobSize
                    val values = ContentValues()
                    values.put("context_id", contextId)
                    values.put("transport_name", event.transportName)
                    values.put("timestamp_ms", event.eventMillis)
                    values.put("uptime_ms", event.uptimeMillis)
                    values.put("payload_encoding", event.encodedPayload.encoding.name)
                    values.put("code", event.code)
                    values.put("num_attempts", 0)
                    values.put("inline", inline)
                    // Non-inline events keep an empty payload in the events row; the real bytes go
                    // to event_payloads below.
                    values.put("payload", if (inline) bytes else ByteArray(0))
                    val eventId = db.insert("events", null, values)
                    if (!inline) {
                        // Payloads larger than one row are stored as numbered chunks.
                        val chunkCount = Math.ceil(bytes.size.toDouble() / maxBlobSize).toInt()
                        for (chunk in 1..chunkCount) {
                            val chunkBytes = Arrays.copyOfRange(
                                bytes,
                                (chunk - 1) * maxBlobSize,
                                Math.min(chunk * maxBlobSize, bytes.size)
                            )
                            val chunkValues = ContentValues()
                            chunkValues.put("event_id", eventId)
                            // sequence_num starts at 1, and the d = 4 branch reads the chunks back
                            // ordered by this column.
                            chunkValues.put("sequence_num", chunk)
                            chunkValues.put("bytes", chunkBytes)
                            db.insert("event_payloads", null, chunkValues)
                        }
                    }
                    // Each metadata entry gets its own row tied to the new event id.
                    for (entry in Collections.unmodifiableMap(event.metadata).entries) {
                        val metadataValues = ContentValues()
                        metadataValues.put("event_id", eventId)
                        metadataValues.put("name", entry.key as String?)
                        metadataValues.put("value", entry.value as String?)
                        db.insert("event_metadata", null, metadataValues)
                    }
                    // The new events row id is the result; the full-storage path returns -1
                    // instead.
                    eventId
                }
            }
            // d = 3 runs update statement i first, so that select v and the final delete see its
            // changes. The selected rows go to CursorHandler(store, 2).
            3 -> {
                val updateSql = i as String
                val selectSql = v as String
                val db = input as SQLiteDatabase
                db.compileStatement(updateSql).execute()
                SQLiteEventStore.tryWithCursor(db.rawQuery(selectSql, null), CursorHandler(store, 2))
                // Events that have reached 16 or more attempts are removed after each such pass.
                db.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute()
                null
            }
            // d = 4 turns each cursor row into a PersistedEvent for context v and appends it to
            // list i. Columns are read as 0 id, 1 transport name, 2 event ms, 3 uptime ms, 4
            // encoding, 5 inline payload, 6 code, 7 inline flag.
            4 -> {
                val events = i as MutableList<PersistedEvent>
                val transportContext = v as TransportContext
                val cursor = input as Cursor
                while (cursor.moveToNext()) {
                    val eventId = cursor.getLong(0)
                    val inline = cursor.getInt(7) != 0
                    val builder = EventBuilder(5)
                    builder.metadata = HashMap<String, String>()
                    // A row with a null transport name stops the whole read with
                    // NullPointerException.
                    val transportName = cursor.getString(1) ?: throw NullPointerException("Null transportName")
                    builder.transportName = transportName
                    builder.eventMillis = cursor.getLong(2)
                    builder.uptimeMillis = cursor.getLong(3)
                    if (inline) {
                        // A null encoding column falls back to SQLiteEventStore.DEFAULT_ENCODING.
                        builder.setEncodedPayload(
                            EncodedPayload(
                                cursor.getString(4).let { if (it == null) SQLiteEventStore.DEFAULT_ENCODING else Encoding(it) },
                                cursor.getBlob(5)
                            )
                        )
                    } else {
                        // For chunked events, the chunk rows are queried ordered by sequence_num
                        // and passed to tryWithCursor. Its result, cast to ByteArray, becomes the
                        // payload.
                        builder.setEncodedPayload(
                            EncodedPayload(
                                cursor.getString(4).let { if (it == null) SQLiteEventStore.DEFAULT_ENCODING else Encoding(it) },
                                SQLiteEventStore.tryWithCursor(
                                    store.getDatabase().query(
                                        "event_payloads",
                                        arrayOf("bytes"),
                                        "event_id = ?",
                                        arrayOf(eventId.toString()),
                                        null,
                                        null,
                                        "sequence_num"
                                    ),
                                    androidx.compose.ui.graphics.colorspace.a_2(21)
                                ) as ByteArray
                            )
                        )
                    }
                    // The code is left unset on the builder when the column is SQL NULL.
                    if (!cursor.isNull(6)) {
                        builder.code = cursor.getInt(6)
                    }
                    val event = builder.build()
                    events.add(PersistedEvent(eventId, transportContext, event))
                }
                null
            }
            else -> {
                // Rows are read as log source, reason code and count, then grouped per source into
                // map i. The finished ClientMetrics is built from the parts gathered in v.
                val droppedEvents = i as MutableMap<String, MutableList<LogEventDropped>>
                val metricsBuilder = v as u_2
                val cursor = input as Cursor
                while (cursor.moveToNext()) {
                    val logSource = cursor.getString(0)
                    val reasonCode = cursor.getInt(1)
                    var reason = Reason.REASON_UNKNOWN
                    if (reasonCode != 0) {
                        // Codes 1 to 6 map to named reasons, and 0 stays REASON_UNKNOWN. For
                        // example, code 2 becomes CACHE_FULL, while code 9 is passed to b.o with a
                        // message and also stays REASON_UNKNOWN.
                        if (reasonCode == 1) {
                            reason = Reason.MESSAGE_TOO_OLD
                        } else if (reasonCode == 2) {
                            reason = Reason.CACHE_FULL
                        } else if (reasonCode == 3) {
                            reason = Reason.PAYLOAD_TOO_BIG
                        } else if (reasonCode == 4) {
                            reason = Reason.MAX_RETRIES_REACHED
                        } else if (reasonCode == 5) {
                            reason = Reason.INVALID_PAYLOD
                        } else if (reasonCode == 6) {
                            reason = Reason.SERVER_ERROR
                        } else {
                            com.bumptech.glide.b.o(
                                reasonCode,
                                "SQLiteEventStore",
                                "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN"
                            )
                        }
                    }
                    val count = cursor.getLong(2)
                    // A source's list is created on first sight, and later rows for the same
                    // source append to it.
                    if (!droppedEvents.containsKey(logSource)) {
                        droppedEvents.put(logSource, ArrayList())
                    }
                    droppedEvents[logSource]!!.add(LogEventDropped(count, reason))
                }
                // One LogSourceMetrics is added per source, in the map's iteration order.
                for ((logSource, dropped) in droppedEvents) {
                    val sourceMetrics = LogSourceMetrics(logSource, Collections.unmodifiableList(dropped))
                    (metricsBuilder.c as MutableList<Any?>).add(sourceMetrics)
                }
                // The window runs from the stored last_metrics_upload_ms to now. The code expects
                // global_log_event_state to hold a row.
                val now = (store.clock as WallClock).now()
                val database = store.getDatabase()
                // The state cursor is closed before the transaction ends. endTransaction sits in
                // finally, so a failing read still ends the transaction without marking it
                // successful.
                database.beginTransaction()
                val timeWindow = try {
                    val stateCursor = database.rawQuery(
                        "SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1",
                        emptyArray<String>()
                    )
                    val window = try {
                        stateCursor.moveToNext()
                        val lastUpload = stateCursor.getLong(0)
                        TimeWindow(lastUpload, now)
                    } finally {
                        stateCursor.close()
                    }
                    database.setTransactionSuccessful()
                    window
                } finally {
                    database.endTransaction()
                }
                metricsBuilder.b_2 = timeWindow
                val storageBuilder = android.support.v4.media.session.i_2(14)
                // Storage use is computed the same way as in d = 2. The maximum is taken from
                // EventStoreConfig.DEFAULT rather than from store.config.
                val pageCount = store.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong()
                val usedBytes = store.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount
                val maxBytes = EventStoreConfig.DEFAULT.maxStorageSizeInBytes
                storageBuilder.e = StorageMetrics(usedBytes, maxBytes)
                metricsBuilder.d = GlobalMetrics(storageBuilder.e as StorageMetrics)
                // The package name comes from the store's provider and may be null.
                metricsBuilder.a = store.packageNameProvider.get() as String?
                ClientMetrics(
                    metricsBuilder.b_2 as TimeWindow,
                    Collections.unmodifiableList(metricsBuilder.c as List<LogSourceMetrics>),
                    metricsBuilder.d as GlobalMetrics,
                    metricsBuilder.a as String?
                )
            }
        }
    }

    /**
     * Logs only when debug logging is enabled for the derived tag. It stores the event through the
     * d = 2 branch in one transaction, then asks the work scheduler to schedule the context with 1
     * and false.
     */
    override fun execute(): Any? {
        val scheduler = e as DefaultScheduler
        val transportContext = i as TransportContext?
        val event = v as EventInternal
        val store = scheduler.eventStore as SQLiteEventStore
        val contextImpl = transportContext as TransportContextImpl
        // Arguments follow the format string's order: priority, transport name, backend name.
        val logArgs = arrayOf<Any?>(contextImpl.priority, event.transportName, contextImpl.backendName)
        val tag = com.bumptech.glide.b.x("SQLiteEventStore")
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, String.format("Storing event with priority=%s, name=%s for destination %s", *logArgs))
        }
        // A new instance is built with the store as e so that apply's d = 2 branch runs inside the
        // store's transaction.
        if ((store.inTransaction(g_2(store, event, transportContext, 2)) as Long) >= 1L && transportContext == null) {
            throw NullPointerException("Null transportContext")
        }
        (scheduler.workScheduler as WorkScheduler).schedule(transportContext, 1, false)
        return null
    }

    /**
     * The result argument is ignored, and the config is read from task i instead. A null config
     * publishes nothing.
     */
    override fun onSuccess(result: Any?) {
        val holder = e as u_2
        val activatedTask = i as ResultTask
        val subscriber = v as RolloutsSubscriber
        with(holder) {
            // A FirebaseRemoteConfigException from reading the task or building state is only
            // logged, so later updates still reach the subscriber.
            try {
                val configInfo = activatedTask.getResult() as ConfigContainer?
                if (configInfo != null) {
                    (b_2 as RolloutsStateFactory).createRolloutsState(configInfo)
                        .also { state ->
                            (c as Executor)
                                .execute(
                                    SubscriberNotifier(subscriber, state, 1)
                                )
                        }
                }
            } catch (exception: FirebaseRemoteConfigException) {
                Log.w(
                    "FirebaseRemoteConfig",
                    "Exception publishing RolloutsState to subscriber. Continuing to listen for changes.",
                    exception
                )
            }
        }
    }

    /**
     * Streams the response body to the shared downloads area and emits a CachedFileResult with the
     * new file's Uri. The input stream is closed in finally on every path, including exceptions.
     */
    @Throws(IOException::class)
    override fun subscribe(emitter: ObservableEmitter) {
        val downloadContext = this.e as HttpResponse
        val pdfDownloadManager = i as PdfDownloadManager
        var fileName = v as String
        val dirPath = PdfDownloadManager.DOWNLOAD_DIR
        val responseBody = downloadContext.body!! as ResponseBody

        val inputStream = responseBody.source().inputStream()
        try {

        val extractedFileName = ResponseParser.extractFileName(downloadContext)

        if (extractedFileName != null) {
            // Only the last path segment of the server's name is kept; for example,
            // "../docs/a.pdf" becomes "a.pdf". An empty name, ".", or ".." keeps the default name
            // from v.
            val baseName = File(extractedFileName).name
            if (baseName.isNotEmpty() && baseName != "." && baseName != "..") {
                fileName = baseName
            }
        }

        // A missing content type becomes an empty string, and OkHttp reports -1 for an unknown
        // length.
        val mimeType: String = responseBody.contentType()?.value ?: ""
        val fileSize: Long = responseBody.contentLength()
        Logs.debug(pdfDownloadManager, "saveFileToDownloadsFolder, $fileName, $mimeType, $fileSize")

        val uri: Uri
        val androidVersion = Build.VERSION.SDK_INT
        // From Android Q on, the file is created through MediaStore under DOWNLOAD_DIR plus
        // fileDirPath instead of writing a path directly.
        if (androidVersion >= Build.VERSION_CODES.Q) {
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.TITLE, fileName)
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                put(MediaStore.MediaColumns.SIZE, fileSize)
                put(MediaStore.MediaColumns.RELATIVE_PATH, dirPath + pdfDownloadManager.fileDirPath)
            }

            val contentResolver = pdfDownloadManager.context.contentResolver
            // A null Uri from insert aborts with RuntimeException before anything is written.
            uri = contentResolver.insert(
                MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                contentValues
            ) ?: throw java.lang.RuntimeException("Ошибка при вызове contentResolver.insert")

            // use closes the output stream even if writing throws.
            contentResolver.openOutputStream(uri).use { outputStream ->
                j6_2.l(inputStream, outputStream!!, 8192)
            }
        } else {
            // Before Q, the file is written directly under the public directory in a subfolder
            // named after appLabel.
            val downloadDir = Environment.getExternalStoragePublicDirectory(dirPath)
            val appDir = File(downloadDir, pdfDownloadManager.appLabel)

            val file = File(appDir, fileName)
            // The canonical path must lie inside appDir. For example, with appDir
            // /sdcard/Download/App, "a.pdf" passes, and the separator suffix makes
            // /sdcard/Download/AppX/a.pdf fail.
            if (!file.canonicalPath.startsWith(appDir.canonicalPath + File.separator)) {
                throw IOException("Invalid file name: $fileName")
            }
            file.outputStream().use { outputStream ->
                j6_2.m(inputStream, outputStream)
            }
            uri = Uri.fromFile(file)
        }

        val cachedFileResult = CachedFileResult(uri)

        (emitter as EmitterImpl).emit(cachedFileResult)
        } finally {
            inputStream.close()
        }
    }

    /**
     * The task argument is unused; both branches read tasks i and v instead. d = 6 activates
     * config, and any other d opens the realtime connection.
     */
    override fun continueWith(task: ResultTask?): Any? {
        return when (d) {
            6 -> {
                // Activates the fetched configs unless they have the same fetch time as the activated ones.
                val remoteConfig = e as RemoteConfig
                val fetchedTask = i as ResultTask
                val activatedTask = v as ResultTask
                // A failed fetch or a null fetched config ends with x7_2.n(false) and no
                // activation.
                if (fetchedTask.isSuccessful() && fetchedTask.getResult() != null) {
                    val fetched = fetchedTask.getResult() as ConfigContainer
                    if (activatedTask.isSuccessful()) {
                        val activated = activatedTask.getResult() as ConfigContainer?
                        if (activated != null && fetched.fetchTime.equals(activated.fetchTime)) {
                            return x7_2.n(false)
                        }
                    }
                    // The fetched config is put into the activated cache on the cache's executor,
                    // chained with onSuccessTask. ActivationContinuation then runs on
                    // remoteConfig's executor, and that resulting task is returned.
                    val cache = remoteConfig.activatedCache
                    val putCallable = TaskCallable(4, cache, fetched)
                    val executor = cache.executor
                    val putTask = x7_2.f(executor, putCallable)
                        .onSuccessTask(executor, com.google.firebase.messaging.j(cache, fetched))
                    val continuation = ActivationContinuation(remoteConfig)
                    putTask.continueWith(remoteConfig.executor, continuation)
                } else {
                    x7_2.n(false)
                }
            }

            // Opens the realtime connection once both the auth token and the installation ID are available.
            else -> {
                val connectionHandler = e as RealtimeConnectionHandler
                val authTokenTask = i as ResultTask
                val installationIdTask = v as ResultTask

                // The auth token is checked first, so if both tasks failed, the reported error is
                // the token failure.
                if (!authTokenTask.isSuccessful()) {
                    x7_2.m(
                        FirebaseRemoteConfigClientException(
                            "Firebase Installations failed to get installation auth token for"
                                    + " config update listener connection.",
                            authTokenTask.getException()
                        )
                    )
                } else if (!installationIdTask.isSuccessful()) {
                    x7_2.m(
                        FirebaseRemoteConfigClientException(
                            "Firebase Installations failed to get installation ID for"
                                    + " config update listener connection.",
                            installationIdTask.getException()
                        )
                    )
                } else {
                    // openConnection only creates the connection object, and it is returned
                    // without being read here. An IOException from opening or from
                    // setRequestParams returns early, wrapped in
                    // FirebaseRemoteConfigClientException.
                    val urlConnection: HttpURLConnection = try {
                        val connection = connectionHandler.getUrl().openConnection() as HttpURLConnection
                        val authToken = (authTokenTask.getResult() as InstallationToken).token
                        connectionHandler.setRequestParams(
                            connection,
                            installationIdTask.getResult() as String?,
                            authToken
                        )
                        connection
                    } catch (exception: IOException) {
                        return x7_2.m(
                            FirebaseRemoteConfigClientException(
                                "Failed to open HTTP stream connection",
                                exception
                            )
                        )
                    }
                    x7_2.n(urlConnection)
                }
            }
        }
    }
}
