/*
 * Builds one of two dependencies for a FileSelectorRib, chosen by index: 0 gives a
 * FileSelectorActor with the owner's permission requester, and any other index gives a
 * ConfirmationProvider over the owner's news.
 */
package app.core

import actions2.FileSelectorActor
import app.confirmation.ConfirmationBuilder as ConfirmationProvider
import javax.inject.Provider
import app.di3.AppComponent
import permissions.AllPermissionsRequester

internal class DependencyProvider(
    private val owner: FileSelectorRib,
    private val index: Int
) : Provider<Any> {

    override fun get(): Any {
        return when (index) {
            0 -> FileSelectorActor(AllPermissionsRequester((owner.deps.messagingHandler.d as AppComponent).permissionRequester))
            else -> ConfirmationProvider(owner.news)
        }
    }

}
