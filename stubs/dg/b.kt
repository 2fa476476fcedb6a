// Stand-in for Orbit MVI's simple syntax under the shrunk name b that the first commit's
// app.flow.SuspendCollector gives it: what an intent block sees of its container
// (org.orbitmvi.orbit.syntax.simple.SimpleSyntax), built over the container's pipeline.
package dg

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax

typealias b = SimpleSyntax<Any, Any>
