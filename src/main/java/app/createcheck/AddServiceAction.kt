package app.createcheck

/**
 * The person asked to add a service line: the actor hands out the next free service id.
 */
object AddServiceAction : CheckAction()
