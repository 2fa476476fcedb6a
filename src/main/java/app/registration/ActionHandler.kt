/*
 * Turns each phone-screen action into a stream of registration effects without reading the current
 * state. Input, invalid-phone, blocked-user and failure actions each become one immediate effect.
 * A submit action asks the profile repository for a login token on the io scheduler, reports
 * success or failure to analytics, and delivers its effects on the Android main thread. Only the
 * submit path switches threads.
 */
package app.registration

import app.analytics.AnalyticsTracker
import app.analytics.events.AddingPhoneNumberEvent
import io.reactivex.Observable
import app.selfemployed.ProfileRepository
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class ActionHandler(
    private val registrationRepository: ProfileRepository,
    private val tracker: AnalyticsTracker
) : (State, PhoneEffect) -> Observable<RegistrationEffect> {

    override operator fun invoke(
        state: State,
        action: PhoneEffect
    ): Observable<RegistrationEffect> {
        return when (action) {
            is PhoneInputAction -> {
                Observable.just(PhoneTextEffect(action.text))
            }

            is SubmitPhoneAction -> {
                val phone = action.phone
                com.bumptech.glide.b.F(
                    registrationRepository.requestLoginToken(phone)
                        .subscribeOn(Schedulers.io())
                        .doOnSuccess {
                            // Tracking runs before mapping and is tagged with the submitted phone
                            // and a success or failed label.
                            tracker.dispatchEvent(AddingPhoneNumberEvent(phone, "success"))
                        }
                        .map<RegistrationEffect> { ConfirmRequestedEffect(it.codeTtlMs, it.confirmToken, phone) }
                        .onErrorReturn {
                            tracker.dispatchEvent(AddingPhoneNumberEvent(phone, "failed"))
                            ErrorEffect(it)
                        }
                ) {
                    OtpSentEffect
                }
                    .observeOn(AndroidSchedulers.mainThread())
            }

            is InvalidPhoneAction -> {
                Observable.just(InvalidPhoneEffect(action.exception))
            }

            is BlockedUserAction -> {
                Observable.just(DismissedEffect)
            }

            is FailureAction -> {
                Observable.just(ConfirmFailedEffect(action.cause))
            }
        }
    }
}
