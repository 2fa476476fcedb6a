package ru.mirorio.registration.repository.exception

import blocking.BlockingError
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Исключение, сигнализирующее о том, что введение подписи (signature) заблокировано.
 *
 * Реализует [BlockingError], что указывает на блокирующее поведение.
 *
 * @param message Сообщение об ошибке.
 * @param cause Исходная причина исключения.
 * @property data Данные, полученные от сервера, содержащие информацию о лимитах и времени блокировки.
 */
class SignatureBlockedException(
    message: String,
    cause: Throwable,
    val data: Data
) : RuntimeException(message, cause), BlockingError {

    /**
     * Флаг блокирующей ошибки.
     */
    override val isBlocking: Boolean = true

    /**
     * Модель данных, описывающая ограничения блокировки,
     * полученные от сервера.
     *
     * @property remainingAttempts Оставшееся количество попыток ввода.
     * @property timeoutExpirationUnixOffset Время окончания блокировки.
     * @property timeoutMilliseconds Продолжительность блокировки в миллисекундах.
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
