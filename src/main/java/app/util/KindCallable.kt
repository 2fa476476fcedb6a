/*
 * Runs one of six tasks chosen by kind on two untyped operands. Kinds 0 and 1 load a Lottie
 * composition synchronously, 2 saves a list, 3 starts the messaging service, 4 writes a snapshot
 * to a private file, and any other kind builds an AES/CBC cipher for biometric encryption or
 * decryption. Each branch casts first and second to the types it needs, so operands that do not
 * match the kind fail with ClassCastException.
 */
package app.util

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.util.Log
import com.airbnb.lottie.C
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.google.firebase.messaging.ServiceStarterAccess
import app.biometric2.BiometricAuthService
import app.biometric2.CipherKeyManager
import app.biometric2.SharedPreferencesStore
import command.BiometricAction
import app.persist.PersistedStore
import app.persist.StoreSnapshot
import app.storage.ListStore
import app.storage.ListWriteTask
import ru.mirorio.biometric.exceptions.BiometricPermanentlyInvalidatedException
import java.io.InputStream
import java.util.Queue
import java.util.concurrent.Callable
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec

class KindCallable(
  val kind: Int,
  val first: Any,
  val second: Any
) : Callable<Any?> {

  // Queues the message event and starts the messaging service; returns -1 on success or an error code
  @Suppress("UNCHECKED_CAST")
  private fun startMessagingService(): Int {
    val context = first as Context
    val event = second as Intent
    val starter = ServiceStarterAccess.getInstance()
    if (Log.isLoggable("FirebaseMessaging", 3)) {
      Log.d("FirebaseMessaging", "Starting service")
    }
    starter.d.offer(event)
    val intent = Intent("com.google.firebase.MESSAGING_EVENT")
    intent.setPackage(context.packageName)
    // Resolution runs under the starter's lock, so concurrent calls resolve once and later calls
    // reuse the cached name. Failures cache nothing and are retried on the next call.
    val className: String? = synchronized(starter) {
      val cached = starter.a as String?
      if (cached != null) {
        return@synchronized cached
      }
      val info = context.packageManager.resolveService(intent, 0)
      if (info != null) {
        val serviceInfo = info.serviceInfo
        if (serviceInfo != null) {
          if (context.packageName == serviceInfo.packageName) {
            val name = serviceInfo.name
            if (name != null) {
              // A relative name is made absolute, e.g. ".Svc" in package "p" becomes "p.Svc".
              if (name.startsWith(".")) {
                starter.a = context.packageName + serviceInfo.name
              } else {
                starter.a = serviceInfo.name
              }
              return@synchronized starter.a as String?
            }
          }
          Log.e("FirebaseMessaging",
            "Error resolving target intent service, skipping classname enforcement. Resolved service was: "
              + serviceInfo.packageName + "/" + serviceInfo.name)
          return@synchronized null
        }
      }
      Log.e("FirebaseMessaging",
        "Failed to resolve target intent service, skipping classname enforcement")
      null
    }
    // With no resolved class name, the intent stays limited only by package.
    if (className != null) {
      if (Log.isLoggable("FirebaseMessaging", 3)) {
        Log.d("FirebaseMessaging", "Restricting intent to a specific service: $className")
      }
      intent.setClassName(context.packageName, className)
    }
    // Result codes are -1 on success, 404 when no service matched, 401 on SecurityException and
    // 402 when a background start is refused.
    return try {
      val name: ComponentName?
      if (starter.hasWakeLockPermission(context)) {
        name = ServiceStarterAccess.startWakefulService(context, intent)
      } else {
        name = context.startService(intent)
        Log.d("FirebaseMessaging", "Missing wake lock permission, service start may be delayed")
      }
      if (name == null) {
        Log.e("FirebaseMessaging", "Error while delivering the message: ServiceIntent not found.")
        404
      } else {
        -1
      }
    } catch (e: SecurityException) {
      Log.e("FirebaseMessaging", "Error while delivering the message to the serviceIntent", e)
      401
    } catch (e: IllegalStateException) {
      Log.e("FirebaseMessaging", "Failed to start service while in background: $e")
      402
    }
  }

  override fun call(): Any? {
    return when (kind) {
      0 -> {
        (first as LottieAnimationView)
        (second as String)
        // When the flag is set, "asset_" plus the asset name is passed as the third argument, e.g.
        // "intro.json" gives "asset_intro.json"; otherwise null is passed.
        if (first.C) {
          val context = first.context
          LottieCompositionFactory.fromAssetSync(context, second, "asset_$second")
        } else {
          LottieCompositionFactory.fromAssetSync(first.context, second, null)
        }
      }
      1 -> {
        (first as InputStream)
        (second as String)
        LottieCompositionFactory.fromJsonInputStreamSync(first, second)
      }
      2 -> {
        (first as ListWriteTask)
        (second as List<*>)
        (first.store as ListStore).saveList(first.key as String?, second)
        null
      }
      3 -> startMessagingService()
      4 -> {
        (first as PersistedStore)
        (second as StoreSnapshot)
        val fileStore = first.fileStore
        // Locking on the file store serializes writers to the same file.
        synchronized(fileStore) {
          // Mode 0 replaces any earlier file contents rather than appending.
          val stream = fileStore.context.openFileOutput(fileStore.fileName, 0)
          try {
            val str = second.content.toString()
            val charset = Charsets.UTF_8
            val bytes = str.toByteArray(charset)
            stream.write(bytes)
          } finally {
            stream.close()
          }
        }
        null
      }
      else -> {
        (first as BiometricAction)
        (second as BiometricAuthService)
        try {
          val c = when (first) {
            BiometricAction.ENCRYPT -> {
              second.keyManager as CipherKeyManager
              val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
              // Mode 1 is encrypt; no IV is given, so the cipher generates one.
              cipher.init(1, CipherKeyManager.secretKey())
              cipher
            }
            BiometricAction.DECRYPT -> {
              val keyManager = second.keyManager
              val preferenceManager = second.preferences as SharedPreferencesStore
              // Decryption needs the IV stored under KEY_IV. A missing value makes the !! below
              // throw NullPointerException, which the catch rethrows.
              val string = preferenceManager.prefs.getString("KEY_IV", null)
              val array = string?.let { com.bumptech.glide.b.N(it) }
              array!!
              keyManager as CipherKeyManager
              val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
              // Mode 2 is decrypt, using the stored IV with the same secret key.
              cipher.init(2, CipherKeyManager.secretKey(), IvParameterSpec(array))
              cipher
            }
          }
          c
        } catch (t: Throwable) {
          // On API 23 and later, a permanently invalidated key is reset before it is wrapped, so a
          // later call can work with a new key. All other errors are rethrown unchanged.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && t is KeyPermanentlyInvalidatedException) {
            second.resetKey()
            throw BiometricPermanentlyInvalidatedException(t)
          }
          throw t
        }
      }
    }
  }
}
