/*
 * An effect that carries a fallback URL, and the reducer leaves state unchanged for it.
 */
package app.documents

class FailUrlEffect(
    val failUrl: String
) : DocEffect()
