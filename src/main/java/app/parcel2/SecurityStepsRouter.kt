package app.parcel2

import app.auth.model.FlagPayload
import app.auth.model.Payload
import app.auth.model.RibPasswordBuilder
import app.backstack.Backstack
import app.bytes.BytesParcel
import app.download.BuildParams
import app.email.EmailPayload
import app.email.RibEmailBuilder
import app.parcel3.PdfPayload
import app.pin.SecretRequest
import app.pin.SetupPinBuilder
import app.plugin.Plugin
import app.router.BaseRouterBuilder
import app.routing.Routing
import lantanor.CodewordEmpty
import lantanor.LantaNorBuilder
import pinsetup.SetPinStrategy
import rib.plugin.NoChildren
import rib.plugin.createRibChildPlugin

/**
 * Shows the security step on top of the container's back stack: nothing before the first step,
 * the PIN setup over the refresh token for the PIN step, the password, e-mail and codeword screens
 * for their steps. A step without a screen in the build fails naming it.
 */
class SecurityStepsRouter(
    buildParams: BuildParams,
    backStack: Backstack,
    private val setupPinBuilder: SetupPinBuilder,
    private val passwordBuilder: RibPasswordBuilder,
    private val emailBuilder: RibEmailBuilder,
    private val codewordBuilder: LantaNorBuilder,
) : BaseRouterBuilder(buildParams, backStack) {

    override fun createPlugin(routing: Routing): Plugin {
        val route = routing.route as StepRoute
        return when (route.step) {
            null -> NoChildren()
            PdfPayload -> createRibChildPlugin { buildContext ->
                // The PIN is set over the refresh token the steps' feature read for this step.
                val secret = BytesParcel(route.secret!!.toByteArray(Charsets.UTF_8))
                setupPinBuilder.build(buildContext, SecretRequest(SetPinStrategy, secret, false))
            }
            // A password set during sign-in: no reset token, and no current password to prove.
            is FlagPayload -> createRibChildPlugin { buildContext -> passwordBuilder.build(buildContext, Payload(route.step, null, null)) }
            // The e-mail step starts from the e-mail not confirmed yet, if the user has one.
            EmailEmpty, is EmailStep -> createRibChildPlugin { buildContext -> emailBuilder.build(buildContext, EmailPayload((route.step as? EmailStep)?.email)) }
            // A user without a codeword sets one, with its hint.
            CodewordEmpty -> createRibChildPlugin { buildContext -> codewordBuilder.build(buildContext, route.step) }
            else -> throw IllegalStateException("No screen for the security step ${route.step} in the build yet")
        }
    }
}
