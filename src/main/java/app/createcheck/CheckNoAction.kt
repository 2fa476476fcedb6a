package app.createcheck

/**
 * The person asked to issue the receipt: the actor posts the form to the tax service.
 */
object CheckNoAction : CheckAction()
