package app.promocode

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The promo code input's payload when the registration opens it: nothing to fill in beforehand.
 */
@Parcelize
class PromoCodePayload : Parcelable
