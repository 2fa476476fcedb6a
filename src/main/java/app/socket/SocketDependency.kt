package app.socket

import app.auth2.AppUpdateHandler
import app.body.OkHttpClient
import app.auth.JwtService

/**
 * Holds the collaborators SocketClient reads once, at construction.
 */
class SocketDependency(
    val jwtService: JwtService,
    val okHttpClient: OkHttpClient,
    val baseUrl: String,
    val networkCallback: AppUpdateHandler
)
