/*
 * Command carrying a link to open, built from OpenLinkEffect.
 */
package app.outcome

internal class OpenUrlCommand(val urlCheck: String) : Outcome()
