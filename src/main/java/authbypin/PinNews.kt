package authbypin

/**
 * What the PIN sign-in tells the registration root; [PinError] is what the root tells it back.
 */
sealed class PinNews

/** The PIN was right; [confirmed] when it unlocked the saved session. */
class PinAuthorized(val confirmed: Boolean) : PinNews()

/** The saved session's [secret], unlocked with the PIN whose hash is [pinHash]. */
class PinSecretEntered(val secret: ByteArray, val pinHash: ByteArray) : PinNews()

/** A PIN sign-in attempt failed: a wrong PIN, or the saved secret could not be read. */
object PinAttemptsExceeded : PinNews()

/** The PIN input is open again ([available]) after a failed biometric sign-in. */
class PinStatusEvent(val available: Boolean) : PinNews()

/** Too many wrong PINs: the PIN no longer unlocks the session, the user signs in by phone again. */
object PinReset : PinNews()

object PinLoading : PinNews()

object PinLoaded : PinNews()

object PinCancelled : PinNews()

/**
 * The sign-in that the PIN unlocked failed with [error].
 */
class PinError(val error: Throwable)
