/*
 * A command that carries only the title for the file selector.
 */
package app.cyradex

class FileSelectorOpen(
    val fileSelectorTitle: String,
) : Command()
