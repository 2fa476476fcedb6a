package rib.build

import h1.ScreenNode
import o1.Routing

/**
 * Child entry described by its [anchor] and [creatorRouting].
 */
data class Child(
    val anchor: ScreenNode,
    val creatorRouting: Routing,
) : com.bumptech.glide.c_2()
