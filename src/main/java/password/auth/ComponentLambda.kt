/*
 * Builds the child screens of the password authorization router and configures bottom sheet
 * factories, with one lambda class serving every case through its kind number. invoke sends kinds
 * 1 and 4 to resolveAction, kinds 2 and 5 to configureFactory, and every other kind to
 * resolveState. Kinds 2 and 5 never build a node themselves. Instead, they install a new instance
 * of this class with kind 1 or 4 as the sheet's factory, so the sheet later builds its node
 * through resolveAction.
 */
package password.auth

import app.account.PasswordAuthBuilder
import app.account.ProfileParcelable
import app.events.ComponentBuilder
import app.model2.DefaultStrategy
import app.model2.NoStrategy
import app.model2.ProfileOnlyPayload
import app.model2.ProfilePayload
import app.model2.StrategyOnlyPayload
import app.model2.StrategyPayload
import app.parcel2.BuilderRouter
import app.profile.VerificationBuilder
import bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Lambda
import app.rib.nodes.ScreenNode as ComponentNode
import app.rib.nodes.ScreenNode
import rib.build.BuildContext

// Builds the router's child nodes; [kind] selects the child and the factory variant
class ComponentLambda(
    val component: BuilderRouter,
    val kind: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Returns the built node, and the argument must be a BuildContext or the cast throws.
            1, 4 -> resolveAction(p1 as BuildContext)
            2, 5 -> {
                // Returns Unit rather than a node, because this case only configures the sheet.
                configureFactory(p1 as BottomSheetDialog)
                Unit
            }

            else -> resolveState(p1 as BuildContext)
        }
    }

    private fun resolveAction(context: BuildContext): ScreenNode {
        return when (kind) {
            // Kind 1 reads the profile from buildParams.payload, which must be a
            // ProfileOnlyPayload, and wraps it twice before building the verification node.
            1 ->
                (component.verificationBuilder.get() as VerificationBuilder).build(
                    context,
                    StrategyPayload(
                        ProfilePayload(
                            (component.buildParams.payload as ProfileOnlyPayload).profile
                        )
                    )
                ) as ScreenNode

            else ->
                (component.componentBuilder.get() as ComponentBuilder).build(
                    context,
                    StrategyOnlyPayload(NoStrategy)
                ) as ScreenNode
        }
    }

    private fun resolveState(context: BuildContext): ComponentNode {
        return when (kind) {
            // Kind 0 passes the same profile as a ProfileParcelable to the password auth builder.
            0 ->
                (component.passwordAuthBuilder.get() as PasswordAuthBuilder).build(
                    context,
                    ProfileParcelable(
                        (component.buildParams.payload as ProfileOnlyPayload).profile
                    )
                )

            3 ->
                (component.verificationBuilder.get() as VerificationBuilder).build(
                    context,
                    StrategyPayload(
                        ProfilePayload(
                            (component.buildParams.payload as ProfileOnlyPayload).profile
                        )
                    )
                )

            else ->
                (component.componentBuilder.get() as ComponentBuilder).build(
                    context,
                    StrategyOnlyPayload(DefaultStrategy)
                )
        }
    }

    private fun configureFactory(sheet: BottomSheetDialog) {
        when (kind) {
            2 -> sheet.factory = ComponentLambda(component, 1)
            else -> sheet.factory = ComponentLambda(component, 4)
        }
    }
}
