// Stand-in for the shrunk helper v4.d_2 that the first commit calls on Android 13 and later to register a
// broadcast receiver: ContextCompat.registerReceiver with the receiver exported, since the broadcasts it waits for
// (the system download manager's) come from another process. Hands on to androidx.core.
package v4

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat

object d_2 {

    /** Registers [receiver] for [filter] on [context], open to broadcasts from the system. */
    @JvmStatic
    fun d(context: Context, receiver: BroadcastReceiver, filter: IntentFilter): Intent? =
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_EXPORTED)
}
