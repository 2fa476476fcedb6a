package ru.mirorio.network.exceptions.fns

import errors2.TitledError

/**
 * Для данной операции необходимо получить согласие клиента.
 */
class PermissionNotGrantedException(
    message: String,
    override val title: String?,
    cause: Throwable,
) : RuntimeException(message, cause), TitledError
