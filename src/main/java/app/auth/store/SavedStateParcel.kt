/*
 * Parcelize-backed Parcelable holding only the nullable user id that UserState saves.
 */
package app.auth.store

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class SavedStateParcel(val userId : String?) : Parcelable
