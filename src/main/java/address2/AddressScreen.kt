package address2

import android.os.Parcelable

/**
 * A screen of the onboarding address step, as its back stack keeps it (parcelled with the stack):
 * the main address screen ([MainAddressInputScreen]), the suggestion search
 * ([SearchAddressScreen]) and the manual form.
 */
sealed class AddressScreen : Parcelable
