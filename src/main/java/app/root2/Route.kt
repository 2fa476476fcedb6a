package app.root2

import android.os.Parcelable

/**
 * A screen of the root back stack. Sealed, so RootRouter's when over the routes needs no else
 * branch; every route is parcelable so the back stack survives process death.
 */
sealed class Route : Parcelable
