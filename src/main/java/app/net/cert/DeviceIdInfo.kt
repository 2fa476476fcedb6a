package app.net.cert

import base.ContextUtils

/**
 * androidId is non-null, while secondId and thirdId may be null.
 */
class DeviceIdInfo(val androidId: String, val secondId: String?, val thirdId: String?) : ContextUtils()
