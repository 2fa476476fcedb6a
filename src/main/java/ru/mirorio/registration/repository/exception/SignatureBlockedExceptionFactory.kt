package ru.mirorio.registration.repository.exception

import errors.ApiErrorMapper
import ru.selnotix.core.network.exceptions.ApiHttpException

/**
 * Фабрика исключений, создающая [SignatureBlockedException] из данных ответа API.
 *
 * Использует [SignatureBlockedException.Data], полученные с сервера, для построения исключения.
 */
class SignatureBlockedExceptionFactory : ApiErrorMapper(
    "SignatureBlocked", 1, SignatureBlockedException.Data::class.java
) {

    /**
     * Создаёт исключение [SignatureBlockedException] на основе переданных данных.
     *
     * @param e исходное HTTP-исключение.
     * @param body тело ответа с данными из сервера.
     * @return исключение [SignatureBlockedException].
     */
    override fun buildException(
        e: ApiHttpException,
        body: Any?
    ): Throwable {
        // The mapper is fixed to "SignatureBlocked", 1 and this Data class. A null or differently
        // typed body throws here instead of returning SignatureBlockedException.
        return SignatureBlockedException(
            message = e.message,
            cause = e,
            data = (body as SignatureBlockedException.Data?)!!,
        )
    }

}
