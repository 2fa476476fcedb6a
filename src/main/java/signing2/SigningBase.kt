package signing2

import android.os.Parcelable

/**
 * What the document signing root is opened with: [Signing] (the user's profile and what to sign).
 * Written to a parcel with its class name, so the kind comes back.
 */
abstract class SigningBase : Parcelable
