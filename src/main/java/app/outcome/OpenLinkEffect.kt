/*
 * Effect carrying the loaded check's link, which becomes OpenUrlCommand.
 */
package app.outcome

internal class OpenLinkEffect(
    val link: String
) : ChecksAction()
