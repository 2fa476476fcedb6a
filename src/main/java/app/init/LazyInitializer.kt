package app.init

import app.di4.ServiceHolder
import zalrorel.DocumentsRepository
import zalrorel.SignatureGenerator
import zalrorel.ZalroRelApi

/**
 * Builds the value that the holder's lazy keeps, chosen by [kind]: 24 is the document flow
 * repository of [ServiceHolder], on the API client of the holder's scope.
 */
class LazyInitializer(private val holder: Any, private val kind: Int) : () -> Any {

    override fun invoke(): Any = when (kind) {
        24 -> DocumentsRepository(
            (holder as ServiceHolder).dependency.apiClient().createApi(ZalroRelApi::class.java),
            SignatureGenerator()
        )
        else -> throw IllegalArgumentException("No lazy value is built under kind $kind")
    }
}
