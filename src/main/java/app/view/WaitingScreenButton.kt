/*
 * Parcelable button description pairing a ButtonType with an Int text value.
 */
package app.view

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WaitingScreenButton(val buttonType: ButtonType, val buttonText: Int) : Parcelable
