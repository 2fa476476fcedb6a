package app.errors

import errors.ApiErrorMapper
import ru.selnotix.core.network.exceptions.ApiHttpException
import ru.mirorio.onboarding.ribs.repository.exception.DocPackageNotFoundException

/**
 * Unlike the other mappers, name and ordinal are fixed here as "DocPackageNotFound" and 1. The
 * original exception is kept as cause.
 */
class DocPackageNotFoundMapper : ApiErrorMapper("DocPackageNotFound", 1) {
    /**
     * Создает исключение для ошибки API.
     *
     * @param exception       Оригинальное исключение.
     * @return Созданное
     * [Throwable].
     */
    override fun buildException(exception: ApiHttpException, fields: Any?): Throwable {
        return DocPackageNotFoundException(
            message = exception.message,
            throwable = exception
        )
    }
}
