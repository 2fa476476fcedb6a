package app.callbacks

import app.messaging.MobileApp
import app.update.CrashReporter
import deviceid.DeviceIdResult

/**
 * Receives the device's stable id at start-up: the application keeps it as its device token, and
 * the crash reporter's log notes it, so reports can be matched with the device.
 *
 * @param kind which of the app's shared callbacks this is; MobileApp's device id is 4.
 */
class DeviceIdCallback(
    val kind: Int,
    private val app: MobileApp,
    private val platformLogger: CrashReporter,
) : (DeviceIdResult) -> Unit {

    override fun invoke(result: DeviceIdResult) {
        app.deviceToken = result.deviceId
        platformLogger.crashReporter.log("deviceId=${result.deviceId}")
    }
}
