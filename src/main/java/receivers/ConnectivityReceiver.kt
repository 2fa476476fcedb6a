package receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import app.root2.RootInteractor

/**
 * Hears the platform's connectivity changes (registered by the root interactor while its node
 * lives) and hands them to the interactor's socket: losing the network drops the socket's
 * subscription, getting it back opens a new connection (RootInteractor.setConnected, whose true
 * disposes and false connects, as the broadcast's no-connectivity flag reads).
 *
 * @param kind the number of the shrunk receiver class; the root interactor's is 3.
 */
class ConnectivityReceiver(
    private val owner: RootInteractor,
    @Suppress("unused") private val kind: Int,
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)
        owner.setConnected(noConnectivity)
    }
}
