package app.state

import kotlin.reflect.KClass

/**
 * The class of a screen's state, by which a state store keeps and creates it.
 */
typealias StateClass = KClass<*>
