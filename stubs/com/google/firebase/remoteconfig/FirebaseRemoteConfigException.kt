// Stand-in for firebase-config's base exception (firebase-config is served by no registry here).
package com.google.firebase.remoteconfig

import com.google.firebase.FirebaseException

/** A Remote Config fetch or activation failed; [code] says how. */
open class FirebaseRemoteConfigException : FirebaseException {
    val code: Code

    constructor(message: String) : this(message, Code.UNKNOWN)

    constructor(message: String, code: Code) : super(message) {
        this.code = code
    }

    constructor(message: String, cause: Throwable?) : this(message, cause, Code.UNKNOWN)

    constructor(message: String, cause: Throwable?, code: Code) : super(message) {
        this.code = code
        // FirebaseException takes no null cause, so a cause is attached only when there is one.
        cause?.let { initCause(it) }
    }

    enum class Code(val value: Int) {
        UNKNOWN(0),
        CONFIG_UPDATE_STREAM_ERROR(1),
        CONFIG_UPDATE_MESSAGE_INVALID(2),
        CONFIG_UPDATE_NOT_FETCHED(3),
        CONFIG_UPDATE_UNAVAILABLE(4),
    }
}
