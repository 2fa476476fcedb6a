package app.exec

import app.exec.LogManager
import app.exec.LogFileFilter

class LogSendTask(
    val owner: LogManager,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            // Closes the current log file, sends the collected logs and opens a new file
            0 -> {
                val fileLogTree = owner.fileLogTree
                val fileHandler = fileLogTree.fileHandler
                // The handler is closed and detached before the directory is listed, so the
                // current file is complete when sent and the logger holds no closed handler.
                fileHandler.close()
                val fileHandler2 = fileLogTree.fileHandler
                fileLogTree.logger.removeHandler(fileHandler2)
                val fileSender = owner.fileSender
                val fileLogTree2 = owner.fileLogTree
                val fileList =
                    fileLogTree2.logsDirectory.list(
                        LogFileFilter(fileLogTree2, 0),
                    )
                fileSender.sendFiles(fileList)
                // A fresh handler opens a new file for logging after the upload.
                owner.fileLogTree.installFileHandler()
            }
            // Sends the collected logs without closing the current file first, so that file, still
            // being written, is left out
            1 -> {
                val fileSender2 = owner.fileSender
                val fileLogTree3 = owner.fileLogTree
                val fileList2 =
                    fileLogTree3.logsDirectory.list(
                        LogFileFilter(fileLogTree3, 1),
                    )
                fileSender2.sendFiles(fileList2)
                owner.fileLogTree.installFileHandler()
            }
            else -> owner.fileLogTree.installFileHandler()
        }
    }
}
