/*
 * Enabled is true when the document's entry is in error, giving Loading news, else Idle.
 */
package app.documents6

internal class SetDocTypeEffect(val enabled: Boolean, val type: String) : Effect()
