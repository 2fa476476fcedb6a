/*
 * Bundles a request code, a result code and a returned Intent that may be null.
 */
package app.results

import android.content.Intent

data class IntentResult(
    val requestCode: Int,
    val resultCode: Int,
    val data: Intent?
)
