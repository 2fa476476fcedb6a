/*
 * Only RuleElementsEffect changes state, producing a new state with the same strategy and the new
 * rule list. Reshoot and download effects return the same state instance, and anything else
 * throws.
 */
package notificationrules

class NotificationRulesReducer : (NotificationRulesState, NotificationRulesEffect) -> NotificationRulesState {

    public override fun invoke(state: NotificationRulesState, effect: NotificationRulesEffect): NotificationRulesState {
        if (effect is RuleElementsEffect) {
            return NotificationRulesState(state.strategy, effect.ruleElements)
        } else if (effect !is ReshootRequested && effect !is DownloadRequested) {
            throw NoWhenBranchMatchedException()
        }
        return state
    }

}
