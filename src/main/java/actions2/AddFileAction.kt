package actions2

/**
 * The storage permission for picking a file is granted (or not needed): the file selector opens
 * the document chooser.
 */
object AddFileAction : Action()
