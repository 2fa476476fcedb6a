package app.region.input

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The region input's payload when the registration opens it: nothing to fill in beforehand.
 */
@Parcelize
class RegionInputPayload : Parcelable
