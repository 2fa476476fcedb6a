/*
 * Stand-in for the FingerprintJS Android device-id client (com.fingerprintjs.android:fingerprint,
 * which the first commit holds shrunk as k3.* and no registry here serves): one shared client per
 * configuration version that works out the device's stable id off the main thread, once, and
 * hands it to each listener. The id is taken from the platform's ANDROID_ID (stable for this app
 * on this device until a factory reset), hashed, as the library's STABLE level does.
 */
package deviceid

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import java.security.MessageDigest
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** The device's ids: [deviceId] the stable one to use, [androidId] the platform id it comes from. */
class DeviceIdResult(val deviceId: String, val androidId: String)

class DeviceIdClient private constructor(context: Context, val version: Int) {

    private val context: Context = context.applicationContext ?: context
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    @Volatile
    private var result: DeviceIdResult? = null

    /** Gives the stable id to [listener]: at once when known, otherwise from a worker thread. */
    fun getDeviceId(listener: (DeviceIdResult) -> Unit) {
        val known = result
        if (known != null) {
            listener(known)
        } else {
            executor.execute { listener(compute()) }
        }
    }

    @SuppressLint("HardwareIds")
    private fun compute(): DeviceIdResult {
        result?.let { return it }
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
        val digest = MessageDigest.getInstance("SHA-256")
            .digest("${context.packageName}:$androidId".toByteArray())
        val deviceId = digest.take(16).joinToString("") { "%02x".format(it) }
        return DeviceIdResult(deviceId, androidId).also { result = it }
    }

    companion object {

        @Volatile
        private var instance: DeviceIdClient? = null

        /** The shared client for [version]; asking for another version replaces it. */
        @JvmStatic
        fun getInstance(context: Context, version: Int): DeviceIdClient {
            instance?.takeIf { it.version == version }?.let { return it }
            return synchronized(this) {
                instance?.takeIf { it.version == version }
                    ?: DeviceIdClient(context, version).also { instance = it }
            }
        }
    }
}
