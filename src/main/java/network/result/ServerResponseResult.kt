package network.result

import app.http.HttpResponse

/**
 * Keeps the status code alongside the response it arrived with.
 */
internal class ServerResponseResult(
    val code: Int,
    val response: HttpResponse,
) : LoadResult()
