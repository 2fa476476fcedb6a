// Stand-in for the Dorsalin analytics SDK's configuration model (the SDK is served by no registry here).
package com.dorsalin.sdk.models

/**
 * Settings handed to [com.dorsalin.sdk.Dorsalin.init]: the project's token and authorization, the
 * API address, and the icon and accent colour for the SDK's push notifications.
 */
class DorsalinConfiguration {
    var projectToken: String = ""
    var authorization: String? = null
    var baseURL: String = ""
    var pushIcon: Int? = null
    var pushAccentColor: Int? = null
}
