/*
 * A PickResult that is also a BaseAction, holding one File.
 */
package app.chat3

import java.io.File

class FileEvent(
    val file: File,
) : PickResult(), BaseAction
