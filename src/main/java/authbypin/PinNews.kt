package authbypin

/**
 * What the PIN sign-in tells the registration root; [PinError] is what the root tells it back.
 */
sealed class PinNews

/** The PIN was right; [confirmed] when it unlocked the saved session. */
class PinAuthorized(val confirmed: Boolean) : PinNews()

/** The saved session's [secret], unlocked with the PIN. */
class PinSecretEntered(val secret: ByteArray) : PinNews()

object PinLoading : PinNews()

object PinLoaded : PinNews()

object PinCancelled : PinNews()

/**
 * The sign-in that the PIN unlocked failed with [error].
 */
class PinError(val error: Throwable)
