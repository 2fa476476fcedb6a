package app.net.cert

import base.ContextUtils

/**
 * androidId is non-null, while secondId and thirdId may be null.
 */
class DeviceIdInfo(androidId: String, secondId: String?, thirdId: String?) : ContextUtils()
