/*
 * R8's outlined API 33 call (a shrunk class the first commit names under Material's package): the
 * typed Intent.getParcelableExtra for the picked image's URI, under the "IMAGE_URI" key that the
 * untyped call before API 33 reads (app.core.BindingLambda).
 */
package com.google.android.material.motion

import android.content.Intent
import android.net.Uri
import androidx.core.content.IntentCompat

object a_2 {
    @JvmStatic
    fun a(intent: Intent): Uri? = IntentCompat.getParcelableExtra(intent, "IMAGE_URI", Uri::class.java)
}
