package app.root

/*
 * What the root asks its session feature (RootActor) to do, besides ApplyPromoCode and the login
 * and error payloads.
 */

/**
 * The app starts or comes back to the foreground.
 *
 * @param nextEffect what to open once the user is signed in (a push's or a deep link's route).
 * @param logout true makes a start with no recorded stop answer with ConfirmAction (or EmptyPayload)
 *  instead of AfterAuthEffect.
 */
class StartAction(
    @JvmField val nextEffect: ResultPayload?,
    @JvmField val logout: Boolean,
) : Payload()

/**
 * Runs RootActor.loadSession with the refresh token, or, when [logout] is true, clears the local
 * session at once.
 */
class RefreshWish(
    @JvmField val logout: Boolean,
) : Payload()

/**
 * Runs RootActor.loadSession with the saved log-out token.
 */
object LogoutByTokenWish : Payload()

/**
 * A promo code arrived (deep link promocode/<code>): asks whether a session is there to apply it to.
 */
object ApplyPromoCodeWish : Payload()
