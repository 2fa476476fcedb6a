package app.region.input

import android.os.Parcelable

/**
 * A screen of the region input flow, kept on its back stack: the main input screen, the region
 * search sheet and the loader. Parcelable, so the back stack can be saved.
 */
sealed class EmptyState : Parcelable
