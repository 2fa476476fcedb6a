package mapper

import ru.mirorio.sso.exceptions.CheckPasswordOrCodewordTimeoutException
import ru.mirorio.sso.exceptions.InvalidPasswordException
import ru.mirorio.sso.repository.dto.CheckPasswordResponseDto

/**
 * The answer of a password check: Unit when the password is right. A wrong one throws
 * [CheckPasswordOrCodewordTimeoutException] carrying the wait before the next try (0 when the
 * next try may come at once), or [InvalidPasswordException] when the answer gives no wait.
 */
class CheckPasswordDtoToModelMapper : Function1<CheckPasswordResponseDto, Unit> {
    override fun invoke(response: CheckPasswordResponseDto) {
        if (response.isSuccess) {
            return
        }
        val error = response.error ?: throw InvalidPasswordException("Wrong password", null)
        val timeoutMs = maxOf(error.data.value, response.timeout.value)
        throw CheckPasswordOrCodewordTimeoutException(
            error.message,
            InvalidPasswordException(error.message, null),
            CheckPasswordOrCodewordTimeoutException.Data(timeoutMs),
        )
    }
}
