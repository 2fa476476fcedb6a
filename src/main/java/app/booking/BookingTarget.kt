package app.booking

import android.os.Parcelable

/**
 * Where the create-receipt screen's router stands: nothing over the form ([EmptyValue]), the
 * company search ([CompanySearch]) or the service line editor ([ServiceCheck]).
 */
sealed class BookingTarget : Parcelable
