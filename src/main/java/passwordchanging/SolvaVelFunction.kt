/*
 * Dialog factory for the two routes that carry no data, MessageType and ContentProvider. Kind 1 or
 * 3 sets the dialog's factory to a copy with kind 0 or 2, and that copy builds the child rib from
 * a BuildContext. Each cast throws ClassCastException if p1 has the wrong type.
 */
package passwordchanging

import bottomsheet.BottomSheetDialog
import rib.build.BuildContext
import app.model2.EmptyState
import app.model2.StrategyOnlyPayload
import app.model2.NoStrategy as StrategyType
import app.password.PasswordParams
import app.password.PasswordRibBuilder

// Odd kinds install a dialog factory, even kinds build the child rib
internal class SolvaVelFunction(
    val router: PasswordChangingRouter,
    val kind: Int
) : Function1<Any, Any> {

    override fun invoke(p1: Any): Any {
        when(kind) {
            0 -> {
                val argument = p1 as BuildContext
                // Builds the password verification rib with default PasswordParams.
                return (router.ribPasswordVerificationBuilderProvider.get() as PasswordRibBuilder).build(
                    argument,
                    PasswordParams()
                )
            }
            1 -> {
                val argument2 = p1 as BottomSheetDialog
                argument2.factory = SolvaVelFunction(router, 0)
                return Unit
            }
            2 -> {
                val argument3 = p1 as BuildContext
                // For ContentProvider, the result of the ribGalsaRa provider is cast to EmptyState
                // and built with a StrategyOnlyPayload wrapping StrategyType.
                return (router.ribGalsaRaBuilderProvider.get() as EmptyState).build(
                    argument3, StrategyOnlyPayload(
                        StrategyType
                    )
                )
            }
            else -> {
                // Any kind other than 0, 1 or 2 reaches this branch, so kind 3 and any stray value
                // install the kind 2 factory.
                val argument4 = p1 as BottomSheetDialog
                argument4.factory = SolvaVelFunction(router, 2)
                return Unit
            }
        }
    }

}
