/*
 * Holds one cell's main-looper Handler, its pending flag and the posted Runnable.
 */
package pin2

import android.os.Handler
import android.os.Looper

class PinCharSlot(val passwordChar: String) {
	val handler: Handler = Handler(Looper.getMainLooper())
	var scheduled: Boolean = false

	var callback: Runnable = Runnable { }
}
