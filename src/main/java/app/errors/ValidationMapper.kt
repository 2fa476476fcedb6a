package app.errors

import errors.ApiErrorMapper
import ru.selnotix.core.network.exceptions.ApiHttpException
import ru.mirorio.onboarding.ribs.repository.exception.ValidationException

/**
 * Visible only inside this module. Maps the HTTP error to ValidationException, reusing its message
 * and keeping the original as cause.
 */
internal class ValidationMapper(name: String, ordinal: Int) : ApiErrorMapper(name, ordinal) {

    /**
     * Создает исключение для ошибки API.
     *
     * @param exception       Оригинальное исключение.
     * @return Созданное [Throwable].
     */
    override fun buildException(exception: ApiHttpException, fields: Any?): Throwable {
        return ValidationException(
            message = exception.message,
            throwable = exception
        )
    }
}
