/*
 * Turns each registration route into the plugin that shows it. createPlugin picks a plugin by the
 * route's subtype; most plugins wrap a SimpleSolvaVel or ParamSolvaVel holding this router and an
 * index. Those lambdas read the router's internal provider fields when invoked. Completed gets a
 * MediaHelper with no builder. ConfirmBySms becomes a bottom sheet whose lambda, with index 1,
 * installs a factory that builds the SMS screen.
 */
package registration2

import androidx.camera.core.processing.g_2
import app.download.BuildParams
import app.edo.signing.AddressBuilderProvider
import rib.plugin.NoChildren as MediaHelper
import app.region.input.LoadingLayoutBuilderProvider
import app.backstack.Backstack
import bottomsheet.BottomSheetDialog
import bottomsheet.BottomSheetDialogSpec
import app.model.ChildNode as ComponentNode
import app.plugin.Plugin
import rib.build.BuildContext
import rib.plugin.toPlugin as asSolvaVel
import app.router.BaseRouterBuilder
import app.routing.Routing
import ui.dialog.BottomSheetDialogPlugin

/**
 * Maps each route to the plugin that shows it. The indices passed here must match the branches in
 * SimpleSolvaVel and ParamSolvaVel.
 */
class AuthRouter(
  buildParams: BuildParams,
  backStack: Backstack,
  internal val loadingLayoutBuilderProvider: LoadingLayoutBuilderProvider,
  internal val ribPhoneBuilderProvider: AddressBuilderProvider,
  internal val ribGalsaRaProvider: LoadingLayoutBuilderProvider,
  internal val ribConfirmBySmsBuilderProvider: AddressBuilderProvider,
  internal val ribPromoCodeBuilderProvider: AddressBuilderProvider,
  internal val ribRootRegionBuilderProvider: g_2,
  internal val ribSecurityStepsBuilderProvider: RegistrationChildProvider,
  internal val ribAuthByPasswordForRegistrationRib: RegistrationChildProvider,
  internal val ribAuthByPinProvider: g_2,
   ) : BaseRouterBuilder(buildParams, backStack) {
  /**
   * Index mapping: SimpleSolvaVel uses 0 loading layout, 1 phone, 2 ribGalsaRaProvider, 3 promo
   * code, 4 root region. ParamSolvaVel uses 1 for dialog setup, 2 security steps, 3 password, 4
   * PIN. SnackbarType therefore builds the promo code screen.
   */
  override fun createPlugin(routing: Routing): Plugin {

    // A route that is not a DecorationContent throws ClassCastException. Because this when
    // expression has no else, the compiler requires a branch for every DecorationContent subtype.
    return when (val r = routing.route as DecorationContent) {
      is Completed -> MediaHelper()
      is PlaceholderSlots -> SimpleSolvaVel(this, 0).asSolvaVel()
      is AllPermissionsConfiguration -> SimpleSolvaVel(this, 1).asSolvaVel()
      is ConstraintContentLambda -> SimpleSolvaVel(this, 2).asSolvaVel()
      is ConfirmBySms -> BottomSheetDialogPlugin(BottomSheetDialogSpec(ParamSolvaVel<BottomSheetDialog, Unit>(this, r, 1)))
      is SecuritySteps -> ParamSolvaVel<BuildContext, ComponentNode>(this, r, 2).asSolvaVel()
      is SnackbarType -> SimpleSolvaVel(this, 3).asSolvaVel()
      is LoadingLayoutConfiguration -> SimpleSolvaVel(this, 4).asSolvaVel()
      is EnterPassword -> ParamSolvaVel<BuildContext, ComponentNode>(this, r, 3).asSolvaVel()
      is AuthByPin -> ParamSolvaVel<BuildContext, ComponentNode>(this, r, 4).asSolvaVel()
    }
  }

}
