// Stand-in for Orbit MVI's SimpleContext (org.orbitmvi.orbit.syntax.simple), which no registry here serves:
// what a reducer sees.
package org.orbitmvi.orbit.syntax.simple

/** The receiver of a reducer: the container's [state] at the moment the reducer runs. */
class SimpleContext<STATE : Any>(val state: STATE)
