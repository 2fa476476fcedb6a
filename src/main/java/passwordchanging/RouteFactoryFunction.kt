/*
 * Two-stage factory for routes that carry data. The router creates it with kind 1, 3 or 5, and
 * that instance, given the BottomSheetDialog, sets the dialog's factory to a copy whose kind is
 * one lower. The copy, given a BuildContext, builds the child rib with a payload taken from route.
 * Kinds 1 and 0 serve VerificationByCodeword, 3 and 2 serve SetNewPassword, and 5 and 4 serve
 * CreateNewPassword.
 */
package passwordchanging

import app.auth.model.FlagPayload
import app.auth.model.PasswordStateIdle
import app.auth.model.Payload
import app.auth.model.RibPasswordBuilder
import bottomsheet.BottomSheetDialog
import rib.build.BuildContext
import app.model2.ProfileFlagPayload
import app.model2.StrategyPayload
import app.profile.VerificationBuilder

// Odd kinds install a dialog factory, even kinds build the child rib for the route
internal class RouteFactoryFunction(
    val router: PasswordChangingRouter,
    val route: AllPermissionsConfiguration,
    val kind: Int
) : Function1<Any, Any> {

    /**
     * Both p1 and route are cast to the types this kind expects, so a mismatch throws
     * ClassCastException. The dialog kinds return Unit.
     */
    override fun invoke(p1: Any): Any {
        when(kind) {
            0 -> {
                val argument = p1 as BuildContext
                // The codeword builder receives the route's profile with enabled set to true.
                return (router.ribVerificationByCodewordBuilderProvider.get() as VerificationBuilder).build(
                    argument,
                    StrategyPayload(
                        ProfileFlagPayload(
                            profile = (route as VerificationByCodeword).profile,
                            enabled = true
                        )
                    )
                )
            }
            1 -> {
                val argument2 = p1 as BottomSheetDialog
                argument2.factory = RouteFactoryFunction(router, route, 0)
                return Unit
            }
            2 -> {
                val argument3 = p1 as BuildContext
                // Builds for SetNewPassword: the reset token comes from the route, the strategy is
                // FlagPayload(true) and there is no current password.
                return (router.ribNewPasswordBuilderProvider.get() as RibPasswordBuilder).build(
                    argument3,
                    Payload(
                        strategy = FlagPayload(true),
                        resetPasswordToken = (route as SetNewPassword).token,
                        currentPassword = null
                    )
                )
            }
            3 -> {
                val argument4 = p1 as BottomSheetDialog
                argument4.factory = RouteFactoryFunction(router, route, 2)
                return Unit
            }
            4 -> {
                val argument5 = p1 as BuildContext
                // Builds for CreateNewPassword: the token and password both come from the route,
                // and the strategy is PasswordStateIdle. After the cast on the token line, route
                // is smart-cast, so reading currentPassword needs no second cast.
                return (router.ribNewPasswordBuilderProvider.get() as RibPasswordBuilder).build(
                    argument5,
                    Payload(
                        strategy = PasswordStateIdle,
                        resetPasswordToken = (route as CreateNewPassword).resetPasswordToken,
                        currentPassword = route.currentPassword
                    )
                )
            }
            else -> {
                // Reached for kind 5 and for any other value not matched above, including
                // negatives.
                val argument6 = p1 as BottomSheetDialog
                argument6.factory =
                    RouteFactoryFunction(router, route, 4)
                return Unit
            }
        }
    }

}
