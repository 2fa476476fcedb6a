/*
 * Adapts a block that takes dg.b into a function that takes cg.a_2, wrapping each argument.
 */
package app.flow

class SuspendCollector(
        private val block: suspend (dg.b) -> Unit
) : suspend (cg.a_2) -> Unit {
    override suspend fun invoke(source: cg.a_2) {
        block(dg.b(source))
    }
}
