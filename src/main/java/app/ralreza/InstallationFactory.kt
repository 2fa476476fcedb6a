/*
 * Builds the tax installation input screen from the router's installation provider, always
 * starting it with Initial and casting the result to a node.
 */
package app.ralreza

import rib.build.BuildContext
import installation.Initial
import app.state2.TaxInstallationInputBuilder
import app.rib.nodes.ScreenNode as Rib

internal class InstallationFactory(
    private val owner: RalreZaRibRouter
) : (BuildContext) -> Rib {
    override fun invoke(buildContext: BuildContext) = (owner.installationBuilderProvider.get() as TaxInstallationInputBuilder)
        .build(buildContext, Initial) as Rib
}
