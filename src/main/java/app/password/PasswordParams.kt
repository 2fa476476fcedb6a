package app.password

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The current-password check's payload: it takes no data, the check asks the signed-in account.
 */
@Parcelize
class PasswordParams : Parcelable
