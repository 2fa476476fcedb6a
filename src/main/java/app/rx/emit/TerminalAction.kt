/*
 * Action that performs one end-of-stream step chosen by kind and casts target to the type that
 * step needs. Kind 0 completes an emitter. Kinds 1 to 5 log a fixed message, "received and
 * processed data from the socket", against different interactors. Kind 6 resets a SocketClient.
 * Any other kind completes the pending emitters held by a JwtRepository.
 */
package app.rx.emit

import app.dashboard2.RootDashboardInteractor
import app.permissions.RootPermissionsInteractor
import profile.ProfileInteractor
import app.settings2.RibSettingsScreenInteractor
import app.socket.SocketClient
import app.socket.ConnectionState as SocketState
import dashboard.rib.DashboardInteractor
import io.reactivex.functions.Action
import operators.CreateEmitter
import sso.jwt.JwtRepository
import app.logging.ContextUtils

class TerminalAction(val target: Any, val kind: Int) : Action {

    override fun run() {
        when (kind) {
            0 -> (target as CreateEmitter).onComplete()
            1 -> {
                val self = target as DashboardInteractor
                ContextUtils.logMessage(self, "Получили и обработали данные из сокета")
            }
            2 -> {
                val self = target as RootPermissionsInteractor
                ContextUtils.logMessage(self, "Получили и обработали данные из сокета")
            }
            3 -> {
                val self = target as ProfileInteractor
                ContextUtils.logMessage(self, "Получили и обработали данные из сокета")
            }
            4 -> {
                val self = target as RootDashboardInteractor
                ContextUtils.logMessage(self, "Получили и обработали данные из сокета")
            }
            5 -> {
                val self = target as RibSettingsScreenInteractor
                ContextUtils.logMessage(self, "Получили и обработали данные из сокета")
            }
            6 -> {
                val self = target as SocketClient
                // Subscriptions are cleared before the state is set to NONE, so the client holds
                // none once it reports no connection; the log then records that Scarlet was
                // destroyed.
                self.subscriptions.clear()
                self.state = SocketState.NONE
                ContextUtils.logMessage(self, "Scarlet уничтожен")
            }
            else -> {
                val self = target as JwtRepository
                // Complete every pending emitter still alive, then forget them all
                synchronized(self.pendingSubscribers) {
                    // The loop runs over a copy, so it stays valid even if a completion callback
                    // changes pendingSubscribers; disposed emitters are skipped rather than
                    // signalled.
                    for (subscriber in ArrayList(self.pendingSubscribers)) {
                        if (!(subscriber as CreateEmitter).isDisposed) {
                            (subscriber as CreateEmitter).onComplete()
                        }
                    }
                    // Clearing after the loop drops completed and disposed emitters alike and
                    // leaves the list empty.
                    self.pendingSubscribers.clear()
                }
            }
        }
    }
}
