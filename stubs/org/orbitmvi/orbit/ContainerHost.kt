// Stand-in for Orbit MVI's ContainerHost (org.orbitmvi.orbit), which no registry here serves.
package org.orbitmvi.orbit

/**
 * A class, typically a view model, that owns a [Container].
 */
interface ContainerHost<STATE : Any, SIDE_EFFECT : Any> {
    val container: Container<STATE, SIDE_EFFECT>
}
