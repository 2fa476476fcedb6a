/*
 * Reacts to a successful login and maps follow-up actions. In mode 0 the incoming UserProfile is
 * saved to the tag service and passed to Firebase Analytics. When there is a user session, it is
 * also passed to the Dorsalin SDK. Then login and SMS-code success events are sent, and the
 * Dorsalin customer cookie is registered through the profile repository; the result is Unit. Every
 * other mode passes a BaseAction to mapResult, which pairs a Countdown with an expiry timer.
 */
package app.action

import app.action.ConfirmBySmsActor as FilledTextFieldStyle
import app.analytics.AnalyticsTracker
import app.analytics.events.LoginEvent
import app.analytics.events.SmsCodeEnteredEvent
import app.selfemployed.ProfileRepository
import app.tags.TagHolder
import app.user.UserProfile
import com.dorsalin.sdk.Dorsalin
import com.dorsalin.sdk.models.CustomerIds
import com.dorsalin.sdk.models.PropertiesList
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.jvm.internal.Lambda
import ru.mirorio.network.dorsalin.repository.dto.DorsalinCookieRequestDto
import login.LoginType
import io.reactivex.Observable

internal class SessionSyncFunction(
    val owner: FilledTextFieldStyle,
    val mode: Int
) : Lambda<Any>(1), Function1<Any, Any> {
    override fun invoke(value: Any): Any = when (mode) {
        0 -> {
            val profile = value as UserProfile
            val userId = profile.id
            val phoneNumber = profile.phoneNumber

            TagHolder.tagService.saveUserId(userId)
            val tracker = owner.tracker as AnalyticsTracker

            // Firebase gets the user id only when the tracker has an event consumer; otherwise
            // this step is skipped.
            tracker.eventConsumer?.run {
                (d as FirebaseAnalytics).setUserId(userId)
            }

            // Dorsalin is identified only when a user session exists; the same check gates the
            // cookie upload below.
            tracker.userSession?.let {
                val customerIds = CustomerIds().withId(
                    "registered",
                    userId
                )
                val properties = PropertiesList(
                    hashMapOf<String, Any>(
                        "phone" to phoneNumber
                    )
                )
                Dorsalin.identifyCustomer(
                    customerIds = customerIds,
                    properties = properties
                )
            }

            // The id is read back from the tag service rather than taken from the profile, and
            // becomes an empty string when null.
            val currentUserId = TagHolder.tagService.userId.orEmpty()
            tracker.updateUserId(System.currentTimeMillis(), currentUserId)

            // Without a session the login event carries the literal session id "missing".
            tracker.dispatchEvent(
                LoginEvent(
                    "success",
                    tracker.userSession?.id ?: "missing",
                    LoginType.UNKNOWN
                )
            )

            tracker.dispatchEvent(
                SmsCodeEnteredEvent("success")
            )

            if (tracker.userSession != null) {
                val customerCookie = Dorsalin.customerCookie.orEmpty()
                // With no Dorsalin cookie there is nothing to upload, so the request is skipped.
                if (customerCookie.isNotEmpty()) {
                    // An empty id is sent when the user limits ad tracking or when the lookup
                    // throws, so a failure here never stops the cookie upload.
                    val advertisingId = try {
                        val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(tracker.context)
                        if (adInfo.isLimitAdTrackingEnabled) {
                            ""
                        } else {
                            adInfo.id.orEmpty()
                        }
                    } catch (_: Throwable) {
                        ""
                    }
                    val profileRepository = owner.registrationRepository as ProfileRepository
                    val dorsalinService = profileRepository.dorsalinService
                    // The second identifier field is always sent as an empty string.
                    val requestDto = DorsalinCookieRequestDto(
                        cookie = customerCookie,
                        appsflyerId = "",
                        advertisingId = advertisingId
                    )
                    dorsalinService.api.registerCookie(requestDto)
                }
            }
            // Mode 0 yields Unit, so callers get no action from it.
            Unit
        }
        else -> {
            mapResult(value as BaseAction)
        }
    }

    /**
     * Example: a Countdown with delaySeconds 30 and owner.now() 1000 starts
     * startExpiryTimer(1030), merged with the Countdown itself. Any other action is emitted alone.
     */
    fun mapResult(action: BaseAction): Observable<Any> {
        if (action is Countdown) {
            val expirationAt = owner.now() + action.delaySeconds
            return Observable.merge(
                Observable.just(action),
                owner.startExpiryTimer(expirationAt)
            )
        }
        return Observable.just(action)
    }
}
