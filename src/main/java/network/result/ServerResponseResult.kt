/*
 * LoadResult variant that pairs an integer code with its HttpResponse.
 */
package network.result

import app.network.HttpResponse

internal class ServerResponseResult(
    val code: Int,
    val response: HttpResponse,
) : LoadResult()
