package app.state5

/**
 * A validation failure of one of five listed repository exceptions.
 */
class BusinessErrorEffect(val cause: Throwable) : InternalEffect()
