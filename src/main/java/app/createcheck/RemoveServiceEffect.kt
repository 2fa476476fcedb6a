package app.createcheck

/**
 * Reducer drops the service with this id; no result is produced.
 */
class RemoveServiceEffect(val id: Int) : UiEffect()
