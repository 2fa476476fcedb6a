package rib.build

import app.rib.nodes.ScreenNode
import app.routing.Routing

/**
 * Child entry described by its [anchor] and [creatorRouting].
 */
data class Child(
    val anchor: ScreenNode,
    val creatorRouting: Routing,
) : com.bumptech.glide.c_2()
