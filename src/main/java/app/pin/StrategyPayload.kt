/*
 * Wraps a single Sources strategy and prints it under the Payload label.
 */
package app.pin

import authstrategy.Sources

data class StrategyPayload(val strategy: Sources) {

    override fun toString(): String = "Payload(strategy=$strategy)"
}
