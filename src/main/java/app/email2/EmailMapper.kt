/*
 * Wraps raw text into an EmailInput; one shared instance serves TextChangeWatcher.
 */
package app.email2

class EmailMapper : (String) -> EmailInput {

  override fun invoke(email: String): EmailInput {
    return EmailInput(email)
  }

  companion object {
    val instance = EmailMapper()
  }
}
