/*
 * Stand-in for Guava's CollectPreconditions (package-private in Guava, so not reachable from the app;
 * named apart from it, since Robolectric loads the real Guava): the null checks Guava's immutable collection builders make on each entry.
 */
package com.google.common.collect

object EntryPreconditions {
    /** Throws NullPointerException naming the entry when [key] or [value] is null. */
    @JvmStatic
    fun checkEntryNotNull(key: Any?, value: Any?) {
        if (key == null) {
            throw NullPointerException("null key in entry: null=$value")
        }
        if (value == null) {
            throw NullPointerException("null value in entry: $key=null")
        }
    }
}
