/*
 * Builds the settings child screens and dialogs for one routing parameter object, with an integer
 * kind choosing both the step and the target. The router creates an outer instance that only
 * configures a bottom sheet or dialog host. That step installs a second instance whose inner kind
 * later builds the screen: 1 installs 0, 5 installs 4, 7 installs 6 and 10 installs 9. Kinds 2, 3
 * and 8 build directly from a child plugin. Each building kind casts the shared params to one
 * specific type, so pairing a kind with other params fails at that cast.
 */
package app.settings

import app.confirmation.ConfirmationBuilder
import app.util3.ConfirmationResult
import ru.selnotix.sol.R
import app.model2.ProfileSimplePayload
import app.permissions.Payload
import app.pin.PinConfirmation
import pinsetup.ResetPinStrategy
import app.model.RootActivityHolder
import app.payload.RibBuilder
import app.pin.SecretRequest
import app.pin.StrategyPayload
import app.settings2.ProfileHolder
import bottomsheet.BottomSheetDialog
import command.BiometricAction
import command.Command
import dialog.host.DialogBuilder
import rib.build.BuildContext
import app.model.ChildNode as ComponentNode
import app.rib.nodes.ScreenNode

/**
 * Hosts call the same instance as a narrower function type. The casts to those types are unchecked
 * because function type arguments are erased at runtime.
 */
@Suppress("UNCHECKED_CAST")
class RoutingFunction(
    val routing: SettingsRouter,
    val params: RoutingParams,
    val kind: Int,
) : (Any?) -> Any? {

    // The kind selects what this function does: build a screen, build a dialog node,
    // set up a bottom sheet factory or set up a dialog.
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Kinds 0, 4 and 6 receive a BuildContext from a bottom sheet whose factory was set by
        // configureFactory.
        0, 4, 6 -> buildScreen(p1 as BuildContext)
        // Kinds 1, 5 and 7 are the outer bottom sheet steps and return Unit after setting the
        // factory.
        1, 5, 7 -> configureFactory(p1 as BottomSheetDialog)
        // Kind 9 arrives here through the dialog listener, while kinds 2, 3 and 8 come straight
        // from a child plugin.
        2, 3, 8, 9 -> buildDialog(p1 as BuildContext)
        else -> configureDialog(p1 as DialogBuilder)
    }

    /**
     * Each call pulls a builder from the router's provider and casts it to RibBuilder, so a
     * provider yielding another type fails here.
     */
    private fun buildScreen(scope: BuildContext): ScreenNode = when (kind) {
        0 -> {
            (routing.settingsScreenBuilderProvider.get() as RibBuilder)
                .build(
                    scope,
                    ProfileHolder((params as Settings2).profile)
                )
        }

        // Title and subtitle are resource ids. They are resolved to strings through the activity
        // held by RootActivityHolder, which must be resolvable from the build context.
        4 -> {
            (params as ConfirmByPin).run {
                (routing.pinBuilderProvider.get() as RibBuilder).build(
                    scope,
                    StrategyPayload(
                        strategy = (scope.resolver.resolve(RootActivityHolder::class) as RootActivityHolder).activity
                            .let { PinConfirmation(it.getString(title), it.getString(subtitle)) }
                    )
                )
            }
        }

        else -> {
            (routing.setupPinBuilderProvider.get() as RibBuilder).build(
                scope,
                (params as SetupNewPin).run {
                    // Uses the reset strategy with asBottomSheet set to true, because kind 6 only
                    // runs inside the bottom sheet configured by kind 7.
                    SecretRequest(
                        strategy = ResetPinStrategy,
                        secretData = secretData,
                        asBottomSheet = true
                    )
                }
            )
        }
    }

    private fun configureFactory(scope: BottomSheetDialog) {
        // Maps each outer kind to its inner build kind, reusing the same router and params: 1
        // becomes 0, 5 becomes 4 and 7 becomes 6.
        scope.factory = when (kind) {
            1 -> RoutingFunction(
                routing = routing,
                params = params,
                kind = 0
            )

            5 -> RoutingFunction(
                routing = routing,
                params = params,
                kind = 4
            )

            else -> RoutingFunction(
                routing = routing,
                params = params,
                kind = 6
            )
        } as (BuildContext) -> ScreenNode
    }

    /**
     * Every kind not listed in invoke lands here, for example 10, and always installs kind 9. When
     * that listener runs, it casts params to UnRegistrationReasons.
     */
    private fun configureDialog(scope: DialogBuilder) {
        scope.listener = RoutingFunction(
            routing = routing,
            params = params,
            kind = 9
        ) as (BuildContext) -> ComponentNode
    }

    private fun buildDialog(scope: BuildContext): ScreenNode = when (kind) {
        2 -> {
            (routing.biometricRibBuilderProvider.get() as RibBuilder).build(
                scope,
                (params as EncryptPinHashByBiometry).run {
                    // The PIN hash bytes are handed to the biometric screen together with the
                    // ENCRYPT action.
                    Command(
                        action = BiometricAction.ENCRYPT,
                        data = pinHash.byteArray
                    )
                }
            )
        }

        3 -> {
            (routing.changePasswordRibBuilderProvider.get() as RibBuilder).build(
                scope,
                ProfileSimplePayload((params as ChangePassword).profile)
            )
        }

        // The permissions screen receives the strategy from PermissionsUpdating, wrapped in a
        // Payload.
        8 -> {
            (routing.ribPermissionsBuilderProvider.get() as RibBuilder).build(
                scope,
                Payload((params as PermissionsUpdating).strategy)
            )
        }

        else -> ConfirmationBuilder(routing.news).build(
            scope,
            (params as UnRegistrationReasons).run {
                // A new ConfirmationBuilder is created on each call with the router's news
                // consumer. It lists the stored action items under the fixed unregistration reason
                // title.
                ConfirmationResult(
                    actionItems = unRegistrationActionItems.actionItemList,
                    titleRes = R.string.unregistration_reason_title,
                    null
                )
            }
        )
    }
}
