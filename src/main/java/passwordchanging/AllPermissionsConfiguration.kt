package passwordchanging

import android.os.Parcelable

/**
 * A screen of the password change flow, kept on its back stack: verification by codeword, the new
 * password and its confirmation. Each one parcels itself so the back stack can be saved.
 */
sealed class AllPermissionsConfiguration : Parcelable
