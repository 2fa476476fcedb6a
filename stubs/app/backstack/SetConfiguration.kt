/*
 * Stand-in for the screen framework's back-stack step "set configuration" under the argument name
 * the profile container gives it (newConfiguration): see Backstack.setConfiguration.
 */
package app.backstack

import android.os.Parcelable

/** Makes [newConfiguration] the one shown: see [Backstack.setConfiguration]. */
fun Backstack.setConfiguration(newConfiguration: Parcelable) = setConfiguration(configuration = newConfiguration)

/** Makes [configuration] the one [backstack] shows (the taxes root's form of the step). */
@JvmName("setConfigurationOf")
fun setConfiguration(backstack: Backstack, configuration: Parcelable) = backstack.setConfiguration(configuration)
