/*
 * An action that carries the fallback URL from a FailUrlEffect.
 */
package app.documents

class FailUrlAction(
    val failUrl: String
) : DocAction()
