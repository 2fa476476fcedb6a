/*
 * Runtime exception with a message, a cause and a nullable title required by TitledError.
 */
package ru.mirorio.network.exceptions.fns

import errors2.TitledError

class FnsPartnerDenyException(
    message: String,
    override val title: String?,
    cause: Throwable,
) : RuntimeException(message, cause), TitledError
