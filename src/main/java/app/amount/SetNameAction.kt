package app.amount

/**
 * Action requesting a name change; its name passes straight into a SetName effect.
 */
class SetNameAction(val name: String) : Action()
