package app.settings

import android.os.Parcelable

/**
 * A routing of the settings root ([SettingsRouter]): the settings screen, PIN confirmation, a new
 * PIN, biometric encryption of the PIN hash, password change, permissions update and the
 * unregistration steps. Each one is kept in the back stack, so it is parcelable.
 */
sealed class RoutingParams : Parcelable
