package passwordchanging

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The first screen of the password change: the current password is checked (with its attempt
 * timer); "forgot password" goes on to [VerificationByCodeword].
 */
@Parcelize
object MessageType : AllPermissionsConfiguration(), Parcelable
