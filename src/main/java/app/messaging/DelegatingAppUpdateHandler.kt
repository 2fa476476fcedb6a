/*
 * Forwards both AppUpdateHandler calls to delegate, which must be assigned before the first call
 * or the lateinit read throws.
 */
package app.messaging

import app.auth2.AppUpdateHandler
import app.auth2.AppUpdateMode

class DelegatingAppUpdateHandler : AppUpdateHandler {

    lateinit var delegate: AppUpdateHandler

    override fun requireForcedLogin() = delegate.requireForcedLogin()

    override fun showUpdateRequired(mode: AppUpdateMode) = delegate.showUpdateRequired(mode)
}
