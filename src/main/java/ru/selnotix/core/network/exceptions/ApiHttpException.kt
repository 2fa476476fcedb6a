package ru.selnotix.core.network.exceptions

import com.squareup.moshi.Moshi
import errors.chain.Retryable
import retrofit2.HttpException

class ApiHttpException(
    val moshi: Moshi,
    val httpException: HttpException,
    val rawData: Map<String, Any?>,
) : RuntimeException(httpException), Retryable {

    /**
     * A missing key yields an empty string, and any other value is stored via toString.
     */
    val type: String = rawData["type"]?.toString() ?: ""
        get() = field

    val statusCode: Int = httpException.code()
        get() = field

    /**
     * This replaces the cause's text, though toString still shows the HTTP exception and the full
     * rawData.
     */
    override val message: String = rawData["message"]?.toString() ?: ""

    private val title: String? = rawData["title"]?.toString()

    /**
     * The server's id of the failed request ("traceId" of the error body), which the tax-service
     * exceptions carry for support; null when the body has none.
     */
    val traceId: String? = rawData["traceId"]?.toString()


    // True for 4xx client error status codes
    @Suppress("MagicNumber")
    override val retryable: Boolean
        get() = statusCode in CLIENT_ERROR_RANGE

    companion object {
        val CLIENT_ERROR_RANGE = 400..499
    }

    override fun toString(): String = "$httpException. $rawData"
}
