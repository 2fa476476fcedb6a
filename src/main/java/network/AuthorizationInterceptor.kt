/*
 * Sets an Authorization header of the form "Bearer <token>" from the current JWT's access token on
 * each request. With no JWT or no access token, the request goes out unchanged.
 */
package network

import app.auth.JwtService
import okhttp3.Request as ConfigHolder

class AuthorizationInterceptor(private val jwtService: JwtService) : BaseRequestInterceptor() {

	override fun transformRequest(request: ConfigHolder): ConfigHolder {
		val accessToken = jwtService.getJwt()?.accessToken
		return if (accessToken != null) {
			request
				.newBuilder()
				.header("Authorization", "Bearer $accessToken")
				.build()
		} else {
			request
		}
	}

}
