package app.core

import actions2.FileSelectorActor
import confirmation.ConfirmationProvider
import javax.inject.Provider

internal class DependencyProvider(
    private val owner: FileSelectorRib,
    private val index: Int
) : Provider<Any> {

    /**
     * Index 0 yields the actor and any other index the confirmation provider; each call builds a
     * new instance.
     */
    override fun get(): Any {
        return when (index) {
            0 -> FileSelectorActor(owner.deps.messagingHandler.appComponent.permissionRequester)
            else -> ConfirmationProvider(owner.news)
        }
    }

}
