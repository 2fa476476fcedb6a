/*
 * Stand-in for the screen framework's routing callback, which ui.host.ViewAttacher names
 * callbacks.RoutingCallback: what a router does with the routing on top of its back stack when
 * its node's view comes or goes. Kind [DETACH] (1) takes the routing's dialog down with the view;
 * kind [ATTACH] (2) shows it again in the new view.
 */
package callbacks

import app.router.BaseRouterBuilder

class RoutingCallback(val kind: Int) {

    fun invoke(router: BaseRouterBuilder) {
        when (kind) {
            DETACH -> router.onViewDetached()
            ATTACH -> router.onViewAttached()
            else -> throw IllegalArgumentException("Unknown routing callback kind $kind")
        }
    }

    companion object {
        const val DETACH = 1
        const val ATTACH = 2
    }
}
