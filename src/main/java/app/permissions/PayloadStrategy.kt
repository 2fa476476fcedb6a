package app.permissions

import android.os.Parcelable

/**
 * How the permissions re-registration runs (start re-registration, with the texts of its waiting
 * screen and whether the request is sent again); carried in the screen's payload and state.
 */
sealed class PayloadStrategy : Parcelable
