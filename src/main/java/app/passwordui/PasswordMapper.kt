/*
 * Turns typed text into a PasswordInputEvent; one shared INSTANCE serves the main field's watcher.
 */
package app.passwordui

internal class PasswordMapper : (String) -> PasswordInputEvent {

    override fun invoke(pass: String): PasswordInputEvent =
        PasswordInputEvent(password = pass)

    companion object {
        val INSTANCE = PasswordMapper()
    }
}
