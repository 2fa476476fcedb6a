package app.messaging.adapter

import com.google.android.gms.measurement.internal.x7_2
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.k_2
import com.google.firebase.messaging.q_2
import com.google.protobuf.j
import com.google.protobuf.t_2

import analytics.MessagingEvent
import encoder.ObjectEncoder
import proto.ProtoMessage
import serialization.ReportJsonTransform

import transport.ContentProvider

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.charset.Charset

import report.CrashReport

import tasks.ConstraintContentLambda
import tasks.Mapper
import tasks.MessageType

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * Each overridden method branches on mode, which is fixed at construction, so one instance serves
 * only the branches its mode selects.
 */
class FirebaseAdapter(@JvmField val mode: Int) : ContentProvider, Mapper,
    ConstraintContentLambda, ObservableOnSubscribe {

    override fun apply(t: Any): Any {
        when (mode) {
            11 -> {
                val report = t as CrashReport
                // Mode 11 turns the report into JSON text and encodes it as UTF-8 bytes.
                return ReportJsonTransform.reportToJson(report).toByteArray(Charset.forName("UTF-8"))
            }

            14 -> {
                val event = t as MessagingEvent
                // Mode 14 writes the event through q_2.a into memory; when encoding raises
                // IOException, whatever was written so far is returned.
                val encoder: ObjectEncoder = q_2.a
                val os = ByteArrayOutputStream()
                try {
                    encoder.encode(event, os)
                } catch (unused: IOException) {
                }
                return os.toByteArray()
            }

            else -> {
                val protoEntity: t_2 = t as ProtoMessage
                try {
                    val i = protoEntity.h(null)
                    // The buffer is sized exactly to the length h reports, so i must cover the
                    // whole serialized message.
                    val bytes = ByteArray(i)
                    val outputStreamWrapper = j(bytes, i)
                    protoEntity.i(outputStreamWrapper)
                    // The writer's f must equal the precomputed size i once i has run; any other
                    // value throws instead of returning a partly filled array.
                    if (i - outputStreamWrapper.f != 0) {
                        throw IllegalStateException("Did not write as much data as expected.")
                    }
                    return bytes
                } catch (e: IOException) {
                    throw RuntimeException(
                        "Serializing " + ProtoMessage::class.java.name + " to a byte array threw an " +
                                "IOException (should never happen).", e
                    )
                }
            }
        }
    }

    override fun then(value: Any?): MessageType {
        return x7_2.n(null)
    }

    override fun map(task: MessageType): Any {
        // Mode 12 yields 403 and every other mode yields -1.
        return when (mode) {
            12 -> {
                // reads the static field before returning the code
                k_2.c
                403
            }
            else -> {
                k_2.c
                -1
            }
        }
    }

    override fun subscribe(emitter: ObservableEmitter) {
        // FirebaseMessaging.getInstance is called under a lock on the FirebaseMessaging class.
        val firebaseMessaging: FirebaseMessaging = synchronized(FirebaseMessaging::class.java) {
            FirebaseMessaging.getInstance()
        }
        // The token is fetched in the background, so subscribe returns before the task completes
        // and the emitter is fed later by the completion listener.
        firebaseMessaging.token.addOnCompleteListener(androidx.camera.camera2.internal.compat.workaround.a_2(
            emitter,
            3
        ))
    }

}
