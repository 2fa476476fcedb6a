package app.createcheck

/**
 * Action carrying the id of the service line to drop.
 */
class RemoveServiceAction(val serviceId: Int) : CheckAction()
