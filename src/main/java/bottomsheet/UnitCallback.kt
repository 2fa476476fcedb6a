/*
 * A no-argument function that does nothing for any kind. The two shared instances differ only in
 * kind.
 */
package bottomsheet

class UnitCallback(val kind: Int) : Function0<Unit> {
    override fun invoke() {
        // Every kind does nothing.
    }

    companion object {
        val noOp: UnitCallback = UnitCallback(0)
        val dismissAction: UnitCallback = UnitCallback(1)
    }
}
