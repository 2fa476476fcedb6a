package app.media

import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.Single

/**
 * The device's push token in the Google build: the Firebase Cloud Messaging registration token.
 */
class PushTokenProvider {

    /**
     * The current token; fails when Firebase is not set up in this process or the token cannot be
     * fetched.
     */
    fun getToken(): Single<String> = Single.create { emitter ->
        FirebaseMessaging.getInstance().token
            .addOnSuccessListener { emitter.onSuccess(it) }
            .addOnFailureListener { emitter.tryOnError(it) }
    }
}
