/*
 * Wires the rules feature: wishes pass unchanged through IdentityFunction to
 * NotificationRulesActor. Its effects go to NotificationRulesReducer for state and to
 * NotificationRulesNewsPublisher for news. The bootstrapper is also kept as a field.
 */
package notificationrules

import com.badoo.mvicore.feature.BaseFeature

class NotificationRulesFeature : BaseFeature<NotificationRulesWish, NotificationRulesWish, NotificationRulesEffect, NotificationRulesState, NotificationRulesNews> {

    constructor(initialState: NotificationRulesState, actor: NotificationRulesActor, bootstrapper: NotificationRulesBootstrapper) : super(
        initialState,
        bootstrapper,
        IdentityFunction.INSTANCE,
        actor,
        NotificationRulesReducer(),
        newsPublisher = NotificationRulesNewsPublisher()
    ) {
        this.bootstrapper = bootstrapper
    }

    val bootstrapper: NotificationRulesBootstrapper
}
