package app.root

/*
 * The stateless effects of the root session feature (see AuthEffect): each is one shared instance.
 */

/**
 * The local session (PIN, biometry, tokens, chat, analytics identity) was cleared at once by
 * RootActor.loadSession with logout set.
 */
object LoggedOut : AuthEffect()

/**
 * RootActor.loadSession's token request to the SSO server completed, and the local session was
 * cleared after it.
 */
object SessionRefreshed : AuthEffect()

/**
 * The app came back within the session timeout: the session goes on.
 */
object SessionResumed : AuthEffect()

/**
 * A PIN or an SSO token is cached, so there is a session a promo code can be applied to.
 */
object SessionAvailable : AuthEffect()

/**
 * The server reports the user as blocked; the SSO credentials were dropped.
 */
object UserBlocked : AuthEffect()
