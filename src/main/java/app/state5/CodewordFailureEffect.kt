package app.state5

import ru.mirorio.network.exceptions.InvalidCodewordException

/**
 * Made only for InvalidCodewordException from the upload; other upload errors become ErrorEffect.
 */
class CodewordFailureEffect(val cause: InvalidCodewordException) : InternalEffect()
