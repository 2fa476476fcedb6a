/*
 * invoke dispatches on index, either configuring a bottom sheet or building a node from a
 * BuildContext. Index 0 copies ConfirmBySms fields into a PhoneConfirmation payload. Indices 2 and
 * 3 cast the route to SecuritySteps or EnterPassword. Every other index treats the route as
 * AuthByPin.
 */
package registration2

import app.pin.StrategyPayload
import app.pin.TitleStrategy
import bottomsheet.BottomSheetDialog
import app.model.ChildNode as ComponentNode
import rib.build.BuildContext
import signing3.Payload
import signing3.PhoneConfirmation

// Backs the routing lambdas that need the route; index selects which one runs.
internal class ParamSolvaVel<P, R>(private val router: AuthRouter, private val route: DecorationContent, private val index: Int) : (P) -> R {
  /**
   * A provider's get() runs on every call. A route that does not match the index fails here with
   * ClassCastException.
   */
  private fun createNode(buildContext: BuildContext): Any {
    return when (index) {
      0 -> (route as ConfirmBySms).let { router.ribConfirmBySmsBuilderProvider.get().build(buildContext, Payload(PhoneConfirmation(codeTtlMs = it.codeTtlMs, phone = it.phone, confirmToken = it.confirmToken))) }
      2 -> router.ribSecurityStepsBuilderProvider.get().build(buildContext, (route as SecuritySteps).payload)
      3 -> router.ribAuthByPasswordForRegistrationRib.get().build(buildContext, (route as EnterPassword).payload)
      else -> router.ribAuthByPinProvider.get().build(buildContext, StrategyPayload(TitleStrategy(((route as AuthByPin).name))))
    }
  }

  private fun configure(dialog: BottomSheetDialog) {
    // Reuses the same router and route with index 0, so the SMS node is built each time this
    // factory is invoked.
    dialog.factory = ParamSolvaVel<BuildContext, ComponentNode>(router, route, 0)
  }

  @Suppress("UNCHECKED_CAST")
  override fun invoke(input: P): R {
    val result = when (index) {
      1 -> configure(input as BottomSheetDialog)
      else -> createNode(input as BuildContext)
    }
    // For index 1 the result is Unit from configure, so R must be Unit there.
    return result as R
  }
}
