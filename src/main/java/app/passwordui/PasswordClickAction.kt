/*
 * Editor-action callback for the password fields: whatever kind it is built with, it pushes
 * InstanceF.INSTANCE into the owner's events relay.
 */
package app.passwordui

internal class PasswordClickAction(private val owner: PasswordRibView, private val kind: Int) : () -> Unit {

    override fun invoke() {
        val event = InstanceF.INSTANCE
        when(kind) {
            0 -> when(kind) {
                0 -> owner.events.accept(event)
                else -> owner.events.accept(event)
            }

            else -> when(kind) {
                0 -> owner.events.accept(event)
                else -> owner.events.accept(event)
            }
        }
    }
}
