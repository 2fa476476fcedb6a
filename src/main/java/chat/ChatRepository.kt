package chat

import app.network.HttpResponse
import kotlinx.coroutines.CancellationException
import network.result.Failure
import network.result.LoadEmpty
import network.result.LoadResult
import network.result.LoadSuccess
import network.result.ServerResponseResult

/**
 * Base of the chat repositories: runs one deferred API call and turns its response into a
 * [LoadResult], so callers never see an exception from the network.
 */
abstract class ChatRepository {

    /**
     * Runs [request] (a deferred call returning a Retrofit response) and maps a successful body
     * with [mapper]. A successful response without a body gives [LoadEmpty], an unsuccessful status
     * gives [ServerResponseResult], and any exception but cancellation gives [Failure].
     */
    open suspend fun execute(
        request: suspend () -> Any?,
        mapper: (Any) -> Any?,
    ): LoadResult = try {
        val response = request() as HttpResponse
        if (response.isSuccessful) {
            response.body()?.let { LoadSuccess(mapper(it)) } ?: LoadEmpty
        } else {
            ServerResponseResult(response.code(), response)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Failure(e)
    }
}
