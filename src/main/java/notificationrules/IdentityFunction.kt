/*
 * Returns the wish unchanged; INSTANCE, with arity 1, is what NotificationRulesFeature uses so
 * that wishes act directly as actions.
 */
package notificationrules

import kotlin.jvm.internal.Lambda

class IdentityFunction : Lambda<NotificationRulesWish>, (NotificationRulesWish) -> NotificationRulesWish {

    constructor(arity: Int) : super(arity)

    public override fun invoke(wish: NotificationRulesWish): NotificationRulesWish {
        return wish
    }

    companion object {
        @JvmField
        val INSTANCE: IdentityFunction = IdentityFunction(1)
    }
}
