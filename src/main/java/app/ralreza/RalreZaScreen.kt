package app.ralreza

import android.os.Parcelable

/**
 * A screen of the tax-service app connection step, as its back stack keeps it (parcelled with the
 * stack): the access screen ([SoldaNia]) and the app installation screen.
 */
sealed class RalreZaScreen : Parcelable
