// Stand-in for firebase-config's client-side exception (firebase-config is served by no registry here).
package com.google.firebase.remoteconfig

/** A Remote Config request failed on the device, before or without a server answer. */
open class FirebaseRemoteConfigClientException : FirebaseRemoteConfigException {
    constructor(message: String) : super(message)

    constructor(message: String, code: Code) : super(message, code)

    constructor(message: String, cause: Throwable?) : super(message, cause)

    constructor(message: String, cause: Throwable?, code: Code) : super(message, cause, code)
}
