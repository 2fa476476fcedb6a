/*
 * Stamps each request with a User-Agent built from the device model, Android release, SDK level, a
 * fixed build name and number, the device fingerprint and packageName. It also adds a Device-fp
 * header holding the same fingerprint.
 */
package network

import android.os.Build
import javax.inject.Provider as ValueProvider
import okhttp3.Request as ConfigHolder

class DeviceInfoInterceptor(
	private val deviceFingerPrint: ValueProvider<String?>,
	private val packageName: String
) : BaseRequestInterceptor() {

	override fun transformRequest(request: ConfigHolder): ConfigHolder =
		request
			.newBuilder()
			.run {
				// The provider is read once per request and must return non-null, or !! throws
				// NullPointerException and the call fails.
				val fingerprint = deviceFingerPrint.get()!!
				val userAgentString = String.format(
					AGENT_STRING_TEMPLATE,
					Build.MODEL,
					Build.VERSION.RELEASE,
					Build.VERSION.SDK_INT,
					"1.92.1",
					38,
					fingerprint,
					packageName
				)
				header("User-Agent", userAgentString)
				header("Device-fp", fingerprint)
			}
			.build()

	companion object {

		internal const val AGENT_STRING_TEMPLATE =
			"Model: %s, OS version: Android %s (API %s), build: %s (%s), Device-fp: %s, App: %s"

	}
}
