/*
 * Builds the registration screens that need no route data. invoke calls get() on the router's
 * provider chosen by index and builds with a fixed payload each time. Indices 0 to 3 pick loading,
 * phone, ribGalsaRaProvider and promo code. Any other index, negatives included, falls through to
 * the root region builder.
 */
package registration2

import rib.plugin.NoChildren as MediaHelper
import app.promocode.PromoCodePayload
import app.model2.NoStrategy
import app.model2.StrategyOnlyPayload
import app.region.input.RegionInputPayload
import flags.BooleanFlag
import app.rib.nodes.ScreenNode as ComponentNode
import rib.build.BuildContext

internal class SimpleSolvaVel(val router: AuthRouter, val index: Int) : (BuildContext) -> ComponentNode {
  override fun invoke(buildContext: BuildContext): ComponentNode {
    return when (index) {
      // BooleanFlag(true) is passed as the payload of the loading layout.
      0 -> router.loadingLayoutBuilderProvider.get().build(buildContext, BooleanFlag(true))
      1 -> router.ribPhoneBuilderProvider.get().build(buildContext, MediaHelper())
      // Connect with a manager: the registration sends the user there when the codeword is forgotten.
      2 -> router.ribGalsaRaProvider.get().build(buildContext, StrategyOnlyPayload(NoStrategy))
      3 -> router.ribPromoCodeBuilderProvider.get().build(buildContext, PromoCodePayload())
      else -> router.ribRootRegionBuilderProvider.get().build(buildContext, RegionInputPayload())
    }
  }
}
