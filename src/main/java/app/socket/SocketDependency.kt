/*
 * Bundles the token service, HTTP client, base URL and callback that SocketClient reads.
 */
package app.socket

import app.auth2.AppUpdateHandler
import okhttp3.OkHttpClient
import app.auth.JwtService

class SocketDependency(
    val jwtService: JwtService,
    val okHttpClient: OkHttpClient,
    val baseUrl: String,
    val networkCallback: AppUpdateHandler
)
