/*
 * Publishes news only for photo requests. ReshootRequested yields NotificationRulesNoop, and
 * DownloadRequested yields PhotoUriNews with the photoUri of the given state's strategy.
 * RuleElementsEffect returns null, meaning no news, and any other effect throws.
 */
package notificationrules

import com.badoo.mvicore.element.NewsPublisher

class NotificationRulesNewsPublisher : NewsPublisher<NotificationRulesWish, NotificationRulesEffect, NotificationRulesState, NotificationRulesNews> {

    public override fun invoke(action: NotificationRulesWish, effect: NotificationRulesEffect, state: NotificationRulesState): NotificationRulesNews? {
        if (effect is ReshootRequested) {
            return NotificationRulesNoop
        } else if (effect is DownloadRequested) {
            return PhotoUriNews(state.strategy.photoUri)
        } else {
            if (effect !is RuleElementsEffect) {
                throw NoWhenBranchMatchedException()
            }
            return null
        }
    }

}
