package ru.mirorio.network.exceptions.fns

import errors2.TitledError

/**
 * Данный налогоплательщик не зарегистрирован в ФНС
 */
class TaxpayerUnregisteredException(
    message: String,
    override val title: String?,
    cause: Throwable,
) : RuntimeException(message, cause), TitledError
