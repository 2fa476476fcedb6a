package app.notregistered

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * News of the "not registered" screen (userregistration.UserNotRegisteredRibBuilder) to the
 * permissions root: [NoneResult], its button was tapped.
 */
sealed class UserIsNotRegisteredOutput

/** The screen's button was tapped: the root checks the permissions again. */
object NoneResult : UserIsNotRegisteredOutput()

/** The "not registered" screen's payload: it takes no data. */
@Parcelize
object UserNotRegisteredParams : Parcelable
