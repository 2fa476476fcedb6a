package app.ralreza

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A screen of the tax-service app connection step, as its back stack keeps it (parcelled with the
 * stack): the access screen ([SoldaNia]) and the app installation screen.
 */
sealed class RalreZaScreen : Parcelable

/** The step's first place, while its feature checks whether the tax-service app is installed: nothing shown. */
@Parcelize
internal object RalreZaInitial : RalreZaScreen()

/** The tax-service app installation screen, for a phone without the app. */
@Parcelize
internal object RalreZaInstallation : RalreZaScreen()
