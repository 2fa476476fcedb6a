package app.messaging

import javax.inject.Provider

/**
 * The device's token (its stable device id, see DeviceIdCallback) as components read it: empty
 * until the device id client has answered, the id afterwards.
 */
class DeviceTokenProvider(private val app: MobileApp) : Provider<String> {

    override fun get(): String = app.deviceToken
}
