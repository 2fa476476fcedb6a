package app.edo.signing

import android.os.Parcelable

/**
 * The screens the signing root routes to (its back stack's configurations): the acts list, the
 * signing confirmation, the SMS code confirmation and the PDF viewer. Each is kept in the saved
 * state, so each is Parcelable.
 */
sealed class DecorationUpdateScope : Parcelable
