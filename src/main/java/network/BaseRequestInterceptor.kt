/*
 * Template for OkHttp interceptors. intercept is final, so subclasses cannot override it. It
 * passes the request through transformRequest, proceeds down the chain, then hands the response to
 * onErrorResponse when its code is outside 200–299, or to onSuccessResponse otherwise. Each hook
 * returns its input by default.
 */
package network

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.Interceptor.Chain as InterceptorChain
import okhttp3.Request as ConfigHolder

abstract class BaseRequestInterceptor : Interceptor {

	final override fun intercept(chain: InterceptorChain): Response {
		val request = transformRequest(chain.request())
		val response = chain.proceed(request)
		return if (!response.isSuccessful) onErrorResponse(response) else onSuccessResponse(response)
	}

	protected open fun transformRequest(request: ConfigHolder): ConfigHolder = request
	protected open fun onSuccessResponse(response: Response): Response = response
	protected open fun onErrorResponse(response: Response): Response = response
}
