package taxes

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Where the taxes screen's back stack stands: the taxes themselves
 * ([AllPermissionsConfiguration], where RootTaxesRibBuilder starts it), the loading layout
 * ([PlaceholderSlots]) or the permissions update ([PermissionsUpdating]). TaxesRouter builds one
 * screen for each; they are kept in the saved back stack, so each is Parcelable.
 */
sealed class PermissionsUpdatingState : Parcelable

/** The loading layout, shown while the taxes load. */
@Parcelize
object PlaceholderSlots : PermissionsUpdatingState()

/** The taxes screen, the back stack's starting place. */
@Parcelize
object AllPermissionsConfiguration : PermissionsUpdatingState()
