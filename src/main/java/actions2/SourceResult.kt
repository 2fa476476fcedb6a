/*
 * Command carrying a chosen source, whose permissions the actor requests first.
 */
package actions2

import app.results.PermissionResult

class SourceResult(val source: PermissionResult) : Command()
