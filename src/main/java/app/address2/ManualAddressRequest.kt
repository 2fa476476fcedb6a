package app.address2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The manual address form's payload: the form starts empty, so it carries nothing. */
@Parcelize
class ManualAddressRequest : Parcelable
