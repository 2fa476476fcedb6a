package registration2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The screens of the registration root (its back-stack routes), resolved by AuthRouter: loading,
 * phone input, SMS code (ConfirmBySms), connect with a manager, promo code, region, security steps,
 * password, PIN, and done (Completed).
 */
sealed class DecorationContent : Parcelable

/**
 * The loading screen.
 */
@Parcelize
object PlaceholderSlots : DecorationContent()

/**
 * The phone input.
 */
@Parcelize
object AllPermissionsConfiguration : DecorationContent()

/**
 * Connect with a manager, waiting for the registration to be finished.
 */
@Parcelize
object ConstraintContentLambda : DecorationContent()

/**
 * The promo code input.
 */
@Parcelize
object SnackbarType : DecorationContent()

/**
 * The region input.
 */
@Parcelize
object LoadingLayoutConfiguration : DecorationContent()
