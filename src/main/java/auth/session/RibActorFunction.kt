package auth.session

import app.core.RoutingBuilder
import app.payload.RibBuilder as ChatHelpers
import rib.build.BuildContext

/**
 * The rib factory of the PIN routers ([RoutingBuilder] kinds 1 and 2): [kind] 12 for the PIN
 * sign-in's biometric decryption, 16 for the PIN setup's biometric encryption; [first] is the
 * [RoutingBuilder], [second] the routed item given as payload.
 *
 * (The PIN login's result mappings, kinds 13-15, are [ActorFunction]; the region list's rows,
 * kind 17, are regioninput.view.regionListContent.)
 */
class RibActorFunction(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : (Any?) -> Any? {

    // The route's builder builds the rib from the BuildContext with the routed item as its
    // payload.
    override fun invoke(p1: Any?): Any? {
        require(kind == 12 || kind == 16) { "No rib factory of kind $kind" }
        val builder = (first as RoutingBuilder).builderProvider.get() as ChatHelpers
        return builder.build(p1 as BuildContext, second)
    }
}
