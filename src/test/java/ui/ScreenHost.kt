package ui

import android.os.Bundle
import android.widget.FrameLayout
import app.bytes.ComponentFactoryProvider
import app.plugin.Plugin
import app.rib.nodes.ScreenNode
import base.BaseActivity
import k2.Customisations
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import rib.build.ActivationMode
import rib.build.BuildContext
import ru.selnotix.sol.R

/**
 * Test host for one screen: the app's [BaseActivity] showing the RIB that [build] makes, with [component] handed
 * out for every component its builder asks for.
 */
class ScreenHost : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.Theme_Blanc)
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this))
    }

    override fun createRib(savedInstanceState: Bundle?): ScreenNode {
        val components = object : ComponentFactoryProvider {
            @Suppress("UNCHECKED_CAST")
            override fun <T> acquire(owner: Any): T = component as T
        }
        val buildContext = BuildContext(
            com.bumptech.glide.c_2.Root, ActivationMode.CLIENT, savedInstanceState, Customisations(),
            { emptyList<Plugin>() },
        )
        return build(components, buildContext)
    }

    companion object {
        private lateinit var component: Any
        private lateinit var build: (ComponentFactoryProvider, BuildContext) -> ScreenNode

        /** A host, not yet set up, that shows what [build] makes on [component]. */
        fun of(component: Any, build: (ComponentFactoryProvider, BuildContext) -> ScreenNode): ActivityController<ScreenHost> {
            this.component = component
            this.build = build
            return Robolectric.buildActivity(ScreenHost::class.java)
        }
    }
}
