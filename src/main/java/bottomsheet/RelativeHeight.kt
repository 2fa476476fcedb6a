/*
 * Relative sizing whose offset is -24 dp in pixels, for example -48 at density 2, which
 * resolveHeight adds to the base height.
 */
package bottomsheet

import android.content.res.Resources
import bottomsheet.SheetHeight as ChatUtils

class RelativeHeight : ChatUtils() {
    val offset: Int

    init {
        val displayMetrics = Resources.getSystem().displayMetrics
        offset = -(24.toFloat() * displayMetrics.density).toInt()
    }
}
