/*
 * Holds the image source strategy and the current rule elements and compares states by value on
 * both fields. hashCode is strategy.hashCode() * 31 + ruleElements.hashCode(), so hashes 2 and 5
 * give 67. Two states with equal strategies and equal lists are equal even when the list instances
 * differ.
 */
package notificationrules

import app.photoupload.ImageSource
import app.state5.BaseState

class NotificationRulesState : BaseState {

    constructor(strategy: ImageSource, ruleElements: List<Any>) {
        this.strategy = strategy
        this.ruleElements = ruleElements
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is NotificationRulesState) {
            return false
        }
        if (strategy != other.strategy) {
            return false
        }
        if (ruleElements != other.ruleElements) {
            return false
        }
        return true
    }
    public override fun hashCode(): Int {
        return strategy.hashCode() * 31 + ruleElements.hashCode()
    }
    public override fun toString(): String {
        return "State(strategy=$strategy, ruleElements=$ruleElements)"
    }

    val ruleElements: List<Any>
    val strategy: ImageSource
}
