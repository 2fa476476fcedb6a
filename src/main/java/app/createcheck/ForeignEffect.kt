package app.createcheck

/**
 * Reducer sets isForeign; turning it on clears innClient. No result is produced.
 */
class ForeignEffect(val isForeign: Boolean) : UiEffect()
