package app.parcel2

import app.auth.model.FlagPayload
import app.auth.model.Payload
import app.auth.model.RibPasswordBuilder
import app.backstack.Backstack
import app.download.BuildParams
import app.plugin.Plugin
import app.router.BaseRouterBuilder
import app.routing.Routing
import bottomsheet.BottomSheetDialogSpec
import password.auth.ComponentLambda
import password.auth.ConstraintContentLambda
import password.auth.PdfPayload
import password.auth.SetNewPassword
import password.auth.ViewEvent
import rib.plugin.createRibChildPlugin
import rib.plugin.toPlugin
import ui.dialog.BottomSheetDialogPlugin
import javax.inject.Provider

/**
 * The password sign-in's router (password.auth.PasswordAuthorizationBuilder): the password of the
 * profile in [buildParams] ([ViewEvent]), the codeword check when the password is forgotten
 * ([ConstraintContentLambda]), a new password with the reset token the check gave
 * ([SetNewPassword]) and, in a bottom sheet, the connect with a manager when the codeword is
 * forgotten too ([PdfPayload]). Each provider builds a new builder per screen ([ComponentLambda]
 * builds the screens that carry no data of their own). [kind] is 1 where the first commit builds
 * it; nothing here reads it.
 */
class BuilderRouter(
    buildParams: BuildParams,
    backStack: Backstack,
    val passwordAuthBuilder: Provider<*>,
    val verificationBuilder: Provider<*>,
    val newPasswordBuilder: Provider<*>,
    val componentBuilder: Provider<*>,
    val kind: Int,
) : BaseRouterBuilder(buildParams, backStack) {

    override fun createPlugin(routing: Routing): Plugin = when (val route = routing.configuration) {
        ViewEvent -> ComponentLambda(this, 0).toPlugin()
        ConstraintContentLambda -> ComponentLambda(this, 3).toPlugin()
        PdfPayload -> BottomSheetDialogPlugin(BottomSheetDialogSpec(ComponentLambda(this, 5)))
        // Set with the reset token, so there is no current password to prove.
        is SetNewPassword -> createRibChildPlugin { context ->
            (newPasswordBuilder.get() as RibPasswordBuilder).build(context, Payload(FlagPayload(true), route.token, null))
        }
        else -> throw IllegalStateException("No password sign-in screen for $route")
    }
}
