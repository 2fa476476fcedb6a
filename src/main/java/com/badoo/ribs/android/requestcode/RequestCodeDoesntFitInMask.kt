/*
 * An exception whose message is exactly the mask string it was created with.
 */
package com.badoo.ribs.android.requestcode

class RequestCodeDoesntFitInMask(val mask: String) : RuntimeException(mask) {
    override val message: String
        get() = mask
}
