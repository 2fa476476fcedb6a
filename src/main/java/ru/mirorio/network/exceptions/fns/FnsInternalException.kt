package ru.mirorio.network.exceptions.fns

import errors2.TitledError

/**
 * Ошибка со стороны ФНС.
 */
class FnsInternalException(
    message: String,
    override val title: String?,
    cause: Throwable,
) : RuntimeException(message, cause), TitledError
