package app.createcheck

/**
 * Leaves state unchanged and is mapped to a ServiceIndexCommand with the new line's id.
 */
class ServiceIndexEffect(val index: Int) : UiEffect()
