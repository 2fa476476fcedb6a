package app.melberex

/**
 * The viewer started a request (the receipt's load, a cancel, a resend to the tax service): the
 * root shows its waiting screen over it.
 */
internal object ScannerState : MelbeRexState()

/**
 * The viewer's request ended (the receipt loaded, or a resend needed nothing more): the root takes
 * its waiting screen down.
 */
internal object FinisherState : MelbeRexState()

/**
 * An offline receipt that had not reached the tax service was dropped: the root leaves the viewer
 * and refreshes the list.
 */
internal object RetryConfirmationState : MelbeRexState()

/**
 * The tax service refused an offline receipt for the person's status: [enabled] is true when the
 * person is no longer registered as self-employed, false when the app's permissions were not
 * granted.
 */
internal class FlagState(val enabled: Boolean) : MelbeRexState()
