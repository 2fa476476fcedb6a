package errors

import errors.chain.ThrowableMapper
import ru.selnotix.core.network.exceptions.ApiHttpException
import ru.selnotix.core.network.exceptions.InvalidRefreshTokenException

/**
 * Maps an [ApiHttpException] of the given [type] to another exception, handing the error's "data"
 * entry, parsed as [adapterClass] (when set), to the builder as [T].
 * [mode] 0 builds it with [buildRefreshTokenException], any other value with [buildException].
 */
abstract class BaseApiErrorMapper<T>(
    @JvmField val type: String,
    @JvmField var mode: Int,
    @JvmField val adapterClass: Class<*>?,
) : ThrowableMapper {

    /**
     * Any mode other than 1 is stored as 0, so only 0 or 1 reach the primary constructor from
     * here, and no adapter class is set.
     */
    constructor(type: String, mode: Int) : this(type, if (mode != 1) 0 else 1, null)

    /**
     * Throwables that are not ApiHttpException give null, meaning this mapper does not handle
     * them.
     */
    final override fun mapThrowable(throwable: Throwable): Throwable? {
        return when (throwable) {
            is ApiHttpException -> mapHttpException(throwable)
            else -> null
        }
    }

    fun mapHttpException(e: ApiHttpException): Throwable? {
        // Only errors whose type equals [type] are mapped; every other type gives null.
        return when (e.type) {
            type -> mapWithAdapter(e)
            else -> null
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun mapWithAdapter(e: ApiHttpException): Throwable? {
        val adapterClass = adapterClass
        val parsed: T? = if (adapterClass == null) {
            null
        } else {
            // The raw "data" entry is parsed only when present; if it is absent, the builder
            // receives null.
            e.rawData["data"]?.let { e.moshi.adapter(adapterClass).fromJsonValue(it) } as T?
        }
        return if (mode == 0) buildRefreshTokenException(e, parsed) else buildException(e, parsed)
    }

    abstract fun buildException(e: ApiHttpException, data: T?): Throwable

    open fun buildRefreshTokenException(e: ApiHttpException, data: T?) = InvalidRefreshTokenException(e.message, e)
}
