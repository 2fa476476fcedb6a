/*
 * Carries the rule list built by the actor, taking an ArrayList but exposing it as a List.
 */
package notificationrules

class RuleElementsEffect : NotificationRulesEffect {

    constructor(ruleElements: java.util.ArrayList<Any>) {
        this.ruleElements = ruleElements
    }

    val ruleElements: List<Any>
}
