package addressinput

import address2.RootAddressInputNode

/**
 * The current state of a feature, for its node's saved state, picked by [kind]: 3 the address
 * step root's save feature.
 */
class FeatureProvider(private val owner: Any, private val kind: Int) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        3 -> (owner as RootAddressInputNode).feature.state
        else -> throw IllegalArgumentException("No feature number $kind")
    }
}
