package tw

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The region input's state: whether the chosen region is being saved. Parcelable, so the node can
 * keep it in its saved state.
 */
@Parcelize
data class RegionInputState(
    val isSaving: Boolean = false,
) : Parcelable
