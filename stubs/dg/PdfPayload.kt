// Stand-in for Orbit MVI's intent type as the first commit's Orbit container (app.velvevio.ContainerImpl)
// names it: a block run against the container's pipeline.
package dg

import cg.Pipeline

/** One intent: a block that reads and reduces the state and posts side effects through a [Pipeline]. */
typealias PdfPayload = suspend Pipeline<*, *>.() -> Unit
