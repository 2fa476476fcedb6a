package app.messaging.adapter

import com.google.android.gms.measurement.internal.x7_2
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.ProtoEncoderDoNotUse
import com.google.protobuf.CodedOutputStream
import com.google.protobuf.MessageLite

import com.google.firebase.messaging.reporting.MessagingClientEventExtension
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform

import com.google.android.datatransport.Transformer

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.charset.Charset

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * Each overridden method branches on mode, which is fixed at construction, so one instance serves
 * only the branches its mode selects.
 */
class FirebaseAdapter(@JvmField val mode: Int) : Transformer<Any, Any>, Continuation<Any?, Any>,
    SuccessContinuation<Any?, Any?>, ObservableOnSubscribe<String> {

    override fun apply(t: Any): Any {
        when (mode) {
            11 -> {
                val report = t as CrashlyticsReport
                // Mode 11 turns the report into JSON text and encodes it as UTF-8 bytes.
                return CrashlyticsReportJsonTransform().reportToJson(report).toByteArray(Charset.forName("UTF-8"))
            }

            14 -> {
                val event = t as MessagingClientEventExtension
                // Mode 14 writes the event through the messaging proto encoder into memory; when encoding raises
                // IOException, whatever was written so far is returned.
                val os = ByteArrayOutputStream()
                try {
                    ProtoEncoderDoNotUse.encode(event, os)
                } catch (unused: IOException) {
                }
                return os.toByteArray()
            }

            else -> {
                val protoEntity: MessageLite = t as MessageLite
                try {
                    val i = protoEntity.serializedSize
                    // The buffer is sized exactly to the length serializedSize reports, so i must cover the
                    // whole serialized message.
                    val bytes = ByteArray(i)
                    val outputStreamWrapper = CodedOutputStream.newInstance(bytes)
                    protoEntity.writeTo(outputStreamWrapper)
                    // The writer must have no space left once writeTo has run; any other
                    // value throws instead of returning a partly filled array.
                    if (outputStreamWrapper.spaceLeft() != 0) {
                        throw IllegalStateException("Did not write as much data as expected.")
                    }
                    return bytes
                } catch (e: IOException) {
                    throw RuntimeException(
                        "Serializing " + protoEntity.javaClass.name + " to a byte array threw an " +
                                "IOException (should never happen).", e
                    )
                }
            }
        }
    }

    override fun then(value: Any?): Task<Any?> {
        return x7_2.n(null)
    }

    override fun then(task: Task<Any?>): Any {
        // Mode 12 yields 403 and every other mode yields -1.
        return when (mode) {
            12 -> {
                403
            }
            else -> {
                -1
            }
        }
    }

    override fun subscribe(emitter: ObservableEmitter<String>) {
        // FirebaseMessaging.getInstance is called under a lock on the FirebaseMessaging class.
        val firebaseMessaging: FirebaseMessaging = synchronized(FirebaseMessaging::class.java) {
            FirebaseMessaging.getInstance()
        }
        // The token is fetched in the background, so subscribe returns before the task completes
        // and the emitter is fed later by the completion listener.
        firebaseMessaging.token.addOnCompleteListener(TokenEmitter(
            emitter,
        ))
    }

}
