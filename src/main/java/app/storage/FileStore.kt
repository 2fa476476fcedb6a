/*
 * Finds and writes files by name inside one directory, creating the directory and the file on
 * first save.
 */
package app.storage

import java.io.File
import java.io.InputStream

class FileStore(val fileDir: File) {

    fun findFile(fileName: String): File? {
        // Returns null when no name matches, and also when listFiles fails because the directory
        // is missing or unreadable.
        return fileDir.listFiles()?.find { it.name == fileName }
    }

    fun saveStreamToFile(stream: InputStream, fileName: String): File {
        if (!fileDir.exists()) {
            fileDir.mkdirs()
        }

        val file = File(fileDir, fileName)
        if (!file.exists()) {
            file.createNewFile()
        }
        file.writeBytes(stream.readBytes())
        return file
    }
}
