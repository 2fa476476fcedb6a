/*
 * String callback that ignores its argument and returns Unit.
 */
package regioninput.view

object NoOpStringCallback : (String) -> Unit {
    override fun invoke(value: String) = Unit
}
