/*
 * Stand-in for the type of RIBs' routing configurations (a back stack's configuration type), which
 * the first commit names app.config.ScreenConfiguration: what a routing carries to name a screen.
 */
package app.config

import android.os.Parcelable

interface ScreenConfiguration : Parcelable
