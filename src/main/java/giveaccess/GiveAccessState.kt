package giveaccess

/**
 * What the give-access screen tells the tax-service app connection step, made by
 * [GiveAccessInputInteractor] from its feature's news: open the tax-service app ([Opened]), check
 * the access the user says was given ([Closed]), check it again after a failure ([Installed]), or
 * the screen's second button was pressed ([ResumeRequested]).
 */
sealed class GiveAccessState

/** The first press of the main button: the step opens the tax-service app. */
object Opened : GiveAccessState()

/** "Access was given" in the confirm state: the step checks it with the tax service. */
object Closed : GiveAccessState()

/** The main button in the retry state: the step checks the access again. */
object Installed : GiveAccessState()

/** The screen's second button was pressed. */
object ResumeRequested : GiveAccessState()
