/*
 * Stand-in for the screen framework's resolution makers, under the names the first commit's
 * routers give them: a child resolution from a node factory (createRibChildPlugin; toPlugin,
 * provideSolvaVel and RibChildPlugins.createSolvaVel / create are its other names, the last two
 * imported as app.media.util.MultiTypeProvider), and the empty resolution (NoChildren, which
 * routers import as app.media.MediaHelper) for a routing that shows nothing of its own.
 */
package rib.plugin

import app.plugin.Plugin
import rib.RibFactoryWrapper
import rib.build.BuildContext

/** Resolves a routing to the one child node [factory] builds from its BuildContext. */
fun createRibChildPlugin(factory: (BuildContext) -> Any?): RibFactoryWrapper = RibFactoryWrapper(factory)

/** This node factory (a function of the BuildContext) as a child resolution. */
fun Function1<*, *>.toPlugin(): RibFactoryWrapper = RibFactoryWrapper(this)

/** [createRibChildPlugin] under the names routers call on their MultiTypeProvider import. */
object RibChildPlugins {

    @JvmStatic
    fun createSolvaVel(factory: Function1<*, *>): RibFactoryWrapper = RibFactoryWrapper(factory)

    @JvmStatic
    fun create(factory: Function1<*, *>): RibFactoryWrapper = RibFactoryWrapper(factory)
}

/** The empty resolution: the routing builds no node and shows nothing. */
class NoChildren : Plugin
