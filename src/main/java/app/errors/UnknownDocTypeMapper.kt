package app.errors

import errors.ApiErrorMapper
import ru.selnotix.core.network.exceptions.ApiHttpException
import ru.mirorio.onboarding.ribs.repository.exception.UnknownDocTypeException

/**
 * The caller supplies name and ordinal. The HTTP error becomes UnknownDocTypeException with the
 * same message and the original as cause.
 */
class UnknownDocTypeMapper(name: String, ordinal: Int): ApiErrorMapper(name, ordinal) {
    /**
     * Создает исключение для ошибки API.
     *
     * @param exception       Оригинальное исключение.
     * @return Созданное [Throwable].
     */
    override fun buildException(exception: ApiHttpException, fields: Any?): Throwable {
        return UnknownDocTypeException(
            message = exception.message,
            throwable = exception
        )
    }
}
