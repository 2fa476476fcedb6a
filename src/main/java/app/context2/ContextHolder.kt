/*
 * Holds an Android Context together with a mutable text value.
 */
package app.context2

import android.content.Context

class ContextHolder(val context: Context) {

    var text: String = ""
}
