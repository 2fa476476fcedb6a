// Stand-in for the Dorsalin analytics SDK's flush modes (the SDK is served by no registry here).
package com.dorsalin.sdk.models

/** When tracked events leave the queue: at once, or only when [com.dorsalin.sdk.Dorsalin.flushData] is called. */
enum class FlushMode {
    IMMEDIATE,
    MANUAL,
}
