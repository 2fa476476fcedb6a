package app.createcheck

/**
 * The person opened the service line [id] to edit it.
 */
class CheckActionA(val id: Int) : CheckAction()
