/*
 * Turns each notification-rules wish into exactly one effect, emitted through Observable.just.
 * LoadRules builds the rule list from the state's strategy. ReshootPhoto and DownloadPhoto first
 * dispatch an analytics event, then emit the matching request effect. Any other wish throws
 * NoWhenBranchMatchedException. What the effects change is decided by the reducer and the news
 * publisher.
 */
package notificationrules

import app.analytics.AnalyticsSink
import app.analytics.AnalyticsSink as AnalyticsTracker
import app.analytics2.DownloadPhotoEvent
import app.analytics2.ReshootPhotoEvent
import io.reactivex.Observable

class NotificationRulesActor : (NotificationRulesState, NotificationRulesWish) -> Observable<out NotificationRulesEffect> {

    constructor(analyticsTracker: AnalyticsTracker) {
        this.analyticsTracker = analyticsTracker
    }

    public override fun invoke(state: NotificationRulesState, action: NotificationRulesWish): Observable<out NotificationRulesEffect> {
        val result: Observable<out NotificationRulesEffect>
        if (action is LoadRules) {
            val ruleElements = ArrayList<Any>()
            ruleElements.add(RuleElement.RULE_ONE)
            ruleElements.add(RuleElement.RULE_TWO)
            ruleElements.add(RuleElement.RULE_THREE)
            // There are always three rules and a fourth only when the strategy reports one.
            // hasFourthRule true gives [RULE_ONE, RULE_TWO, RULE_THREE, RULE_FOUR]; false gives
            // the first three.
            if (state.strategy.hasFourthRule()) {
                ruleElements.add(RuleElement.RULE_FOUR)
            }
            result = Observable.just(RuleElementsEffect(ruleElements))
        } else {
            if (action is ReshootPhoto) {
                (analyticsTracker as AnalyticsTracker).dispatchEvent(ReshootPhotoEvent())
                result = Observable.just(ReshootRequested)
            } else {
                if (action !is DownloadPhoto) {
                    throw NoWhenBranchMatchedException()
                }
                (analyticsTracker as AnalyticsTracker).dispatchEvent(DownloadPhotoEvent())
                result = Observable.just(DownloadRequested)
            }
        }
        return result
    }

    val analyticsTracker: AnalyticsSink
}
