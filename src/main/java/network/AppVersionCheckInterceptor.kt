/*
 * Inspects every response, successful or not, for the MobileAppVersionCheck header and asks
 * AppUpdateHandler to show an update prompt. The response itself is returned unchanged.
 */
package network

import app.auth2.AppUpdateHandler
import app.auth2.AppUpdateMode
import okhttp3.Response

class AppVersionCheckInterceptor(private val networkCallback: AppUpdateHandler) :
	BaseRequestInterceptor() {

	override fun onSuccessResponse(response: Response): Response =
		response.apply { checkVersion(this) }

	override fun onErrorResponse(response: Response): Response =
		response.apply { checkVersion(this) }

	private fun checkVersion(response: Response) {
		val versionCheck = response.headers[VERSION_CHECK_HEADER_NAME]
		if (versionCheck != null) {
			// Only an exact match triggers a prompt: RequiredApplicationUpgrade gives REQUIRED and
			// NewApplicationAvailable gives RECOMMENDED. Any other value, or a missing header,
			// does nothing.
			when {
				versionCheck == UPGRADE_REQUIRED_VALUE -> networkCallback.showUpdateRequired(AppUpdateMode.REQUIRED)
				versionCheck == UPGRADE_RECOMMENDED_VALUE -> networkCallback.showUpdateRequired(AppUpdateMode.RECOMMENDED)
			}
		}
	}

	companion object {

		private const val VERSION_CHECK_HEADER_NAME = "MobileAppVersionCheck"
		private const val UPGRADE_REQUIRED_VALUE = "RequiredApplicationUpgrade"
		private const val UPGRADE_RECOMMENDED_VALUE = "NewApplicationAvailable"

	}
}
