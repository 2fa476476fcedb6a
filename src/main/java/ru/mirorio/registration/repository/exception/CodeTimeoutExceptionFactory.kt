package ru.mirorio.registration.repository.exception

import errors.ApiErrorMapper
import ru.selnotix.core.network.exceptions.ApiHttpException

/**
 * Фабрика исключений, создающая [CodeTimeoutException] из данных ответа API.
 *
 * Использует [CodeTimeoutException.Data], полученные с сервера, для построения исключения.
 */
class CodeTimeoutExceptionFactory(
    code: String,
    index: Int,
    dataClass: Class<*>
) : ApiErrorMapper(code, index, dataClass) {

    /**
     * Создаёт исключение [CodeTimeoutException] на основе переданных данных.
     *
     * @param e исходное HTTP-исключение.
     * @param body тело ответа с данными из сервера.
     * @return исключение [CodeTimeoutException].
     */
    override fun buildException(
        e: ApiHttpException,
        body: Any?
    ): Throwable {
        // A null body or a body of another type fails here with NullPointerException or
        // ClassCastException instead of producing CodeTimeoutException.
        return CodeTimeoutException(
            message = e.message,
            cause = e,
            data = (body as CodeTimeoutException.Data?)!!,
        )
    }
}
