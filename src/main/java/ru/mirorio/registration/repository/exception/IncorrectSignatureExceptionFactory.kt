package ru.mirorio.registration.repository.exception

import errors.ApiErrorMapper
import ru.selnotix.core.network.exceptions.ApiHttpException

/**
 * Фабрика исключений, создающая [IncorrectSignatureException] из ответа API.
 *
 * Ожидает в ответе [IncorrectSignatureException.Data], но в исключение эти данные не передаются.
 */
class IncorrectSignatureExceptionFactory(
    code: String,
    index: Int,
    dataClass: Class<*>
) : ApiErrorMapper(code, index, dataClass) {

    /**
     * Создаёт исключение [IncorrectSignatureException].
     *
     * @param e исходное HTTP-исключение.
     * @param body тело ответа с данными из сервера; не должно быть null.
     * @return исключение [IncorrectSignatureException].
     */
    override fun buildException(
        e: ApiHttpException,
        body: Any?
    ): Throwable {
        // тело ответа обязательно, хотя в исключение оно не попадает
        (body as IncorrectSignatureException.Data?)!!
        // Reached only if body was a non-null IncorrectSignatureException.Data. This exception has
        // no data property, so callers cannot read remainingAttempts or the timeout from it.
        return IncorrectSignatureException(
            message = e.message,
            cause = e
        )
    }

}
