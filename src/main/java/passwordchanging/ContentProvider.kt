package passwordchanging

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The codeword could not be checked: the user is offered a connection with a manager (the galsara
 * screen), the only way left to change the password.
 */
@Parcelize
object ContentProvider : AllPermissionsConfiguration(), Parcelable
