package app.di3

import android.content.Context
import app.messaging.MessageServiceDelegate
import authstore.AuthTokenStore as AuthPreferences
import pushtoken.PushServiceApi
import pushtoken.PushTokenRepository
import wiring.NotificationSender

/**
 * The push messaging component: the message service delegate with its push token repository, which
 * registers the device's token with the backend through the API base URL (see ApiBaseUrl).
 */
class MessagingComponent(val dependency: ScopedStoreAccessor) {

    /** The received pushes, which the screens take by click action. */
    val actionsHolder = app.messaging.ActionsHolder()

    /**
     * Built on first read; MobileApp reads it during startup, after BridatecApp.init.
     */
    internal val messageServiceDelegateLazy: Lazy<MessageServiceDelegate> = lazy {
        val context = dependency.component.context
        MessageServiceDelegate(
            context,
            PushTokenRepository(
                AuthPreferences(context.getSharedPreferences("USER_ACCOUNT_DATA", Context.MODE_PRIVATE)),
                dependency.component.createApiClient(dependency).createApi(PushServiceApi::class.java),
            ),
            NotificationSender(context),
            actionsHolder,
        )
    }
}
