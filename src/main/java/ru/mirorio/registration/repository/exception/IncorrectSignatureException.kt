package ru.mirorio.registration.repository.exception

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Исключение о неверной подписи (signature).
 *
 * @param message Краткое сообщение об ошибке.
 * @param cause Исходное исключение.
 */
class IncorrectSignatureException(
    message: String,
    cause: Throwable
) : RuntimeException(message, cause) {

    /**
     * Модель данных об ограничениях попыток,
     * полученная от сервера.
     *
     * @property remainingAttempts Оставшееся количество попыток ввода.
     * @property timeoutExpirationUnixOffset Время окончания таймаута.
     * @property timeoutMilliseconds Продолжительность таймаута в миллисекундах.
     */
    @JsonClass(generateAdapter = true)
    class Data(
        @Json(name = "remainingAttempts")
        val remainingAttempts: Long,
        @Json(name = "timeoutExpirationUnixOffset")
        val timeoutExpirationUnixOffset: Long,
        @Json(name = "timeoutMilliseconds")
        val timeoutMilliseconds: Long,
    )
}
