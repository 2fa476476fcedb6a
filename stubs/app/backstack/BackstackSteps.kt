/*
 * Stand-in for the screen framework's back-stack step "back" in the two forms its callers use (as
 * an extension and as a function of the back stack), which they import under several names
 * (popBackstack, clearBackstack, clearBackStack).
 */
package app.backstack

/** Goes back one screen: see [Backstack.pop]. False, changing nothing, at the bottom screen. */
fun Backstack.popBackstack(): Boolean = pop()

/** Goes back one screen on [backstack]: see [Backstack.pop]. */
@JvmName("popBackstackOf")
fun popBackstack(backstack: Backstack): Boolean = backstack.pop()

/**
 * Shows [configuration] on top of the current screen (the receipts root's name for the step): see
 * [Backstack.push].
 */
fun Backstack.pushNew(configuration: android.os.Parcelable) = push(configuration)

/**
 * Shows [configuration] in place of the top screen (the receipts root's name for the step): see
 * [Backstack.replace].
 */
fun Backstack.replaceTop(configuration: android.os.Parcelable) = replace(configuration)

/**
 * A back-stack step as a value (RIBs' `BackStackOperation`): [Push] puts [configuration] on top.
 */
class Push(val configuration: android.os.Parcelable)

/** Runs [operation] on this back stack. */
fun Backstack.perform(operation: Push) = push(operation.configuration)

/** The configuration of the screen on top (the one shown; the signing root's name for it). */
fun Backstack.getSavedConfigurationParcelable(): android.os.Parcelable = active.configuration
