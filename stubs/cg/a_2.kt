// Stand-in for Orbit MVI's container context under the shrunk name a_2 that the first commit's
// app.flow.SuspendCollector gives it: the container's pipeline (cg.Pipeline), for any state and side effect.
package cg

typealias a_2 = Pipeline<Any, Any>
