package emailoutput

/**
 * What the e-mail step tells its parent: the e-mail is saved ([EmailConfirmed]) or the user has
 * none ([EmailSkipped]); either way the next step follows.
 */
sealed class EmailOutput

object EmailConfirmed : EmailOutput()

object EmailSkipped : EmailOutput()
