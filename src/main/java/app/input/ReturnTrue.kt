/*
 * Function object that always returns true; ALWAYS_TRUE is one shared instance.
 */
package app.input

class ReturnTrue : () -> Boolean {
    override fun invoke(): Boolean = true

    companion object {
        val ALWAYS_TRUE = ReturnTrue()
    }
}
