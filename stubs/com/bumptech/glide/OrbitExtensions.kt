// Stand-in for the shrinker's Orbit extension functions that the first commit imports from com.bumptech.glide
// (no Glide function has these names): the extension forms of b.K and b.J, handed on to Orbit's intent syntax.
package com.bumptech.glide

import org.orbitmvi.orbit.syntax.simple.SimpleContext
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax

/**
 * Orbit's reduce in this intent: the container's state becomes [reducer]'s result for the state at
 * that moment.
 */
fun SimpleSyntax<*, *>.K(reducer: (SimpleContext<Any>) -> Any) = b.K(this, reducer)

/**
 * Orbit's postSideEffect in this intent: posts [sideEffect] to the container's side-effect flow.
 */
suspend fun SimpleSyntax<*, *>.J(sideEffect: Any) = b.J(this, sideEffect)
