package app.ralreza

import giveaccess.GiveAccessInputRib
import javax.inject.Provider
import app.state2.TaxInstallationInputBuilder

// Index 0 provides the give-access builder, any other index the installation builder.
class ComponentProvider(
    val owner: RalreZaRootBuilder,
    val index: Int,
) : Provider<Any> {

    /**
     * Each get() creates a new builder, wired to the owner's shared news and action relays.
     */
    override fun get(): Any = when (index) {
        0 -> GiveAccessInputRib(owner.giveAccessNews, owner.giveAccessActions)
        else -> TaxInstallationInputBuilder(owner.installationNews, owner.installationActions)
    }
}
