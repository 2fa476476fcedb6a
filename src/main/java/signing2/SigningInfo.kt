package signing2

import android.os.Parcelable

/**
 * What the document signing flow signs, kept in its state and routes: [ActsSigning] signs the
 * partners' acts (the one whose id it holds, or the list when none). Each kind writes itself to a
 * parcel and says its own creator, so a parcel brings the kind back.
 */
abstract class SigningInfo : Parcelable
