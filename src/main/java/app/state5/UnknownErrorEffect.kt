package app.state5

/**
 * A validation failure outside the business exception list in EffectMapper.
 */
class UnknownErrorEffect(val cause: Throwable) : InternalEffect()
