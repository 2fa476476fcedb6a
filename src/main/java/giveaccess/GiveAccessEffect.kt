package giveaccess

/**
 * What the give-access screen is told by its parent about the tax-service app connection: the
 * connection request is under way ([DisposableEffect]), it failed ([ErrorEffect]), or the screen
 * resumes ([ResumeEffect]). Each is passed to the screen's feature as its action.
 */
sealed class GiveAccessEffect

/**
 * The screen is shown again (the user came back from the tax-service app).
 */
object ResumeEffect : GiveAccessEffect()
