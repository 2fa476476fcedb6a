// Stand-in for the Dorsalin analytics SDK's customer ids (the SDK is served by no registry here).
package com.dorsalin.sdk.models

/** The ids that name one customer, by kind ("registered", "cookie", ...). */
class CustomerIds {
    val ids: HashMap<String, Any?> = HashMap()

    /** Adds the id of one kind and returns this, so that calls can be chained. */
    fun withId(key: String, value: Any?): CustomerIds {
        ids[key] = value
        return this
    }
}
