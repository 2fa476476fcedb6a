package region

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The main region input screen's payload: the screen loads the regions itself, so it needs nothing
 * filled in beforehand.
 */
@Parcelize
class MainRegionInputParams : Parcelable
