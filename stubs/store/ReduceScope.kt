// Stand-in for the untyped reducer scope that the app's chat reducers take (a raw Orbit SimpleContext in the
// code this tree came from); no registry serves it under this name.
package store

import org.orbitmvi.orbit.syntax.simple.SimpleContext

/** What a chat reducer sees: the state at the moment it runs, of any type; each reducer casts it. */
typealias ReduceScope = SimpleContext<Any>
